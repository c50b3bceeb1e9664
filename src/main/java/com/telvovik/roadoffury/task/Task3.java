/*
 * Labels a task as winning levels. The row shows the target, the progress as current over target,
 * and the reward.
 */
package com.telvovik.roadoffury.task;

public class Task3 extends Task {
    public Task3(int itemIndex, int index, int target, int money, TaskState state, int current) {
        super(itemIndex, index, target, money, state, current);
    }

    @Override
    public String getDetail() {
        return String.format("Win %d levels (%d/%d)\nReward: %d", target, current, target, money);
    }
}
