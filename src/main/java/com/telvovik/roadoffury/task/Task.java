/*
 * Holds one task's target, progress, reward and state, and persists them through DataPreferences
 * under the slot itemIndex. Every change made here, by setTaskState() or levelOver(), ends with
 * exactly one save.
 */
package com.telvovik.roadoffury.task;

import com.telvovik.roadoffury.data.DataPreferences;

/**
 * A daily task in one row of the main scene. Its record is saved on every change, as
 * "index,target,money,state,current".
 */
public abstract class Task {
    public enum TaskState {
        /**
         * States are saved by ordinal, so reordering them would change what stored records mean.
         */
        Locked, Unlock, Ongoing, Completed;

        /** The saved number is the ordinal. */
        public static TaskState getTaskState(int state) {
            // A number outside 0..3 throws ArrayIndexOutOfBoundsException.
            return values()[state];
        }
    }

    protected int itemIndex;
    /**
     * The task kind, 1 to 6, which picks this task's entry of counts in levelOver().
     */
    protected int index;
    protected int target;
    protected int money;
    protected TaskState state;
    /**
     * Progress; levelOver() never lets it pass target.
     */
    protected int current;

    public Task(int itemIndex, int index, int target, int money, TaskState state, int current) {
        this.itemIndex = itemIndex;
        this.index = index;
        this.target = target;
        this.money = money;
        this.state = state;
        this.current = current;
    }

    /** The row's text, with the target, the progress and the reward. */
    public abstract String getDetail();

    public TaskState getTaskState() {
        return state;
    }

    public void setTaskState(TaskState state) {
        this.state = state;
        save();
    }

    public void accept() {
        setTaskState(TaskState.Ongoing);
    }

    /**
     * At a level's end an ongoing task adds its own count, counts[index - 1]; reaching the target
     * completes it and pays its money. counts holds, in task order: enemy grenades destroyed,
     * enemy rockets destroyed, 1 for a level won, skills used, money earned, 1 level played.
     */
    public void levelOver(int[] counts) {
        if (state != TaskState.Ongoing) {
            return;
        }
        // Example: target 10, current 8 and a count of 5 give min(10, 13) = 10, so the task
        // completes. The money is paid only once, because the state then leaves Ongoing.
        current = Math.min(target, current + counts[index - 1]);
        if (current == target) {
            state = TaskState.Completed;
            DataPreferences data = DataPreferences.getInstance();
            data.setMoney(data.getMoney() + money);
        }
        save();
    }

    private void save() {
        DataPreferences.getInstance().setTaskData(itemIndex,
                index + "," + target + "," + money + "," + state.ordinal() + "," + current);
    }
}
