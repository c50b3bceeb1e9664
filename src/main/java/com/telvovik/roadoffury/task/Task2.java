/*
 * Labels a task as destroying enemy rockets. The row shows the target, the progress as current
 * over target, and the reward.
 */
package com.telvovik.roadoffury.task;

public class Task2 extends Task {
    public Task2(int itemIndex, int index, int target, int money, TaskState state, int current) {
        super(itemIndex, index, target, money, state, current);
    }

    @Override
    public String getDetail() {
        return String.format("Destroy %d enemy rockets (%d/%d)\nReward: %d", target, current, target, money);
    }
}
