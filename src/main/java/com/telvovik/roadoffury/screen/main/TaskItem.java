/*
 * Builds one row of the task list: a centred label with the task's detail text and, to its right,
 * a TaskButton for the same task. getTask rebuilds the task from a saved comma-separated record
 * and is static, so it can be called without a row. unlock changes both the task's state and the
 * button's display so the two stay in step.
 */
package com.telvovik.roadoffury.screen.main;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.telvovik.roadoffury.data.DataPreferences;
import com.telvovik.roadoffury.screen.MainScreen;
import com.telvovik.roadoffury.task.Task;
import com.telvovik.roadoffury.task.Task.TaskState;
import com.telvovik.roadoffury.task.Task1;
import com.telvovik.roadoffury.task.Task2;
import com.telvovik.roadoffury.task.Task3;
import com.telvovik.roadoffury.task.Task4;
import com.telvovik.roadoffury.task.Task5;
import com.telvovik.roadoffury.task.Task6;
import com.simple.lib.common.EngineCommon;
import com.simple.lib.utils.LabelUtil;

public class TaskItem extends Group {
	private MainScreen mainScreen;
	private Task task;
	private TaskButton taskButton;

	/**
	 * itemIndex picks the saved record and is passed on to the task. The task type comes from the
	 * record itself.
	 */
	public TaskItem(MainScreen mainScreen, int itemIndex) {
		this.mainScreen = mainScreen;
		
		task = getTask(itemIndex);
		
		init();
	}
	
	private void init() {
		BitmapFont totalMoneyFont = EngineCommon.resourceManager.getResource("leveltotalmoney", BitmapFont.class);
		Label taskLabel = LabelUtil.createLabel(task.getDetail(), totalMoneyFont);
		// The label takes 350 of the row's 430 width, and the button starts at x 360, leaving a
		// 10-unit gap.
		taskLabel.setBounds(0, 0, 350, 72);
		taskLabel.setAlignment(Align.center);
		addActor(taskLabel);
		
		taskButton = new TaskButton(mainScreen, task);
		taskButton.setPosition(360, 15);
		addActor(taskButton);
		
		setSize(430, 72);
	}
	
	/**
	 * Fields are read in order as type, target, money, state code and current progress, each
	 * trimmed before parsing. For example, "2, 10, 500, 1, 3" gives a Task2 with target 10, money
	 * 500, the state for code 1 and progress 3. A non-numeric field throws NumberFormatException,
	 * and fewer than five fields throws ArrayIndexOutOfBoundsException. A type outside 1 to 6
	 * returns null, and init would then fail when it reads the detail.
	 */
	public static Task getTask(int itemIndex) {
		String[] fields = DataPreferences.getInstance().getTaskData(itemIndex).split(",");
		int index = Integer.valueOf(fields[0].trim());
		int target = Integer.valueOf(fields[1].trim());
		int money = Integer.valueOf(fields[2].trim());
		int state = Integer.valueOf(fields[3].trim());
		int current = Integer.valueOf(fields[4].trim());
		
		Task task = null;
		switch(index) {
		case 1:
			task = new Task1(itemIndex, index, target, money, TaskState.getTaskState(state), current);
			break;
		case 2:
			task = new Task2(itemIndex, index, target, money, TaskState.getTaskState(state), current);
			break;
		case 3:
			task = new Task3(itemIndex, index, target, money, TaskState.getTaskState(state), current);
			break;
		case 4:
			task = new Task4(itemIndex, index, target, money, TaskState.getTaskState(state), current);
			break;
		case 5:
			task = new Task5(itemIndex, index, target, money, TaskState.getTaskState(state), current);
			break;
		case 6:
			task = new Task6(itemIndex, index, target, money, TaskState.getTaskState(state), current);
			break;
		}
		
		return task;
	}
	
	/**
	 * Both calls are needed because TaskButton.setTaskState only changes what is shown.
	 */
	public void unlock() {
		task.setTaskState(TaskState.Unlock);
		taskButton.setTaskState(TaskState.Unlock);
	}
}
