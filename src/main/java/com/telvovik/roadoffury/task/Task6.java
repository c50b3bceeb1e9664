/*
 * Labels a task as playing levels. The row shows the target, the progress as current over target,
 * and the reward.
 */
package com.telvovik.roadoffury.task;

public class Task6 extends Task {
    public Task6(int itemIndex, int index, int target, int money, TaskState state, int current) {
        super(itemIndex, index, target, money, state, current);
    }

    @Override
    public String getDetail() {
        return String.format("Play %d levels (%d/%d)\nReward: %d", target, current, target, money);
    }
}
