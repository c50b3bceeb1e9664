/*
 * Labels a task as using skills. The row shows the target, the progress as current over target,
 * and the reward.
 */
package com.telvovik.roadoffury.task;

public class Task4 extends Task {
    public Task4(int itemIndex, int index, int target, int money, TaskState state, int current) {
        super(itemIndex, index, target, money, state, current);
    }

    @Override
    public String getDetail() {
        return String.format("Use %d skills (%d/%d)\nReward: %d", target, current, target, money);
    }
}
