/*
 * Labels a task as destroying enemy grenades. The row shows the target, the progress as current
 * over target, and the reward.
 */
package com.telvovik.roadoffury.task;

public class Task1 extends Task {
    public Task1(int itemIndex, int index, int target, int money, TaskState state, int current) {
        super(itemIndex, index, target, money, state, current);
    }

    @Override
    public String getDetail() {
        return String.format("Destroy %d enemy grenades (%d/%d)\nReward: %d", target, current, target, money);
    }
}
