/*
 * Shows one task's status as a stack of children at the same origin inside one Group: a tappable
 * get button, a lock overlay, and ongoing and completed badges. The constructor copies the task's
 * state, and init builds every child once before applying that state. After that, setTaskState
 * only toggles visibility and the button's disabled flag. Tapping an enabled button accepts the
 * task, switches the display to ongoing and asks the main screen to open the equip screen.
 */
package com.telvovik.roadoffury.screen.main;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.telvovik.roadoffury.screen.MainScreen;
import com.telvovik.roadoffury.task.Task;
import com.telvovik.roadoffury.task.Task.TaskState;
import com.simple.lib.common.EngineCommon;
import com.simple.lib.utils.ButtonUtil;

public class TaskButton extends Group {
	private TextureRegion lockRegion;
	private TextureRegion getRegion;
	private TextureRegion ongoingRegion;
	private TextureRegion completedRegion;
	private Button getButton;
	private Image lockImage;
	private Image ongoingImage;
	private Image completeImage;
	/**
	 * Mirrors the state last shown. It is set from the task at construction and by every
	 * setTaskState call, but setTaskState never writes it back to the task.
	 */
	private TaskState state;
	
	private MainScreen mainScreen;
	private Task task;
	
	public TaskButton(MainScreen mainScreen, Task task) {
		this.mainScreen = mainScreen;
		this.task = task;
		state = task.getTaskState();
		
		init();
	}

	/**
	 * Every child must exist before setTaskState runs, so it is called last. The order of addActor
	 * calls fixes draw order, which puts the lock image, added last, above the button.
	 */
	private void init() {
		TextureAtlas dailyTaskAtlas = EngineCommon.resourceManager.getResource("dailytask", TextureAtlas.class);
		lockRegion = dailyTaskAtlas.findRegion("lock");
		getRegion = dailyTaskAtlas.findRegion("getup");
		ongoingRegion = dailyTaskAtlas.findRegion("ongoing");
		completedRegion = dailyTaskAtlas.findRegion("completed");
		
		ongoingImage = new Image(ongoingRegion);
		ongoingImage.setBounds(0, 0, ongoingRegion.getRegionWidth(), ongoingRegion.getRegionHeight());
		addActor(ongoingImage);
		
		completeImage = new Image(completedRegion);
		completeImage.setBounds(0, 0, completedRegion.getRegionWidth(), completedRegion.getRegionHeight());
		addActor(completeImage);
		
		// The button's bounds come from the getup region alone, so both button images are sized to
		// it.
		getButton = ButtonUtil.createButton(dailyTaskAtlas, "getup", "getdown");
		getButton.setBounds(0, 0, getRegion.getRegionWidth(), getRegion.getRegionHeight());
		addActor(getButton);
		getButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// A ClickListener added to a Button still fires while the button is disabled. This
				// check is what stops a Locked task from being accepted.
				if(!getButton.isDisabled()) {
					EngineCommon.soundManager.play("buttonhit");
					// The task is accepted first, then the display switches, and only then does
					// the screen change.
					task.accept();
					setTaskState(TaskState.Ongoing);
					mainScreen.toEquipScreen();
				}
				super.clicked(event, x, y);
			}
		});
		
		lockImage = new Image(lockRegion);
		// The offset of 18, -20 makes the lock reach 20 units below the group's bottom edge.
		lockImage.setBounds(18, -20, lockRegion.getRegionWidth(), lockRegion.getRegionHeight());
		addActor(lockImage);
		
		// The group's size follows the get button's region only, so the parent lays out that
		// footprint even where the lock sticks out.
		setSize(getRegion.getRegionWidth(), getRegion.getRegionHeight());
		
		setTaskState(state);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
	}
	
	/**
	 * In every state exactly one of button, ongoing badge or completed badge is visible. Locked
	 * shows the button disabled with the lock over it, and Unlock shows it enabled. An unlisted
	 * value leaves the visibility as it was, and a null state throws NullPointerException at the
	 * switch.
	 */
	public void setTaskState(TaskState state) {
		this.state = state;
		switch(state) {
		case Locked:
			completeImage.setVisible(false);
			ongoingImage.setVisible(false);
			getButton.setVisible(true);
			getButton.setDisabled(true);
			lockImage.setVisible(true);
			break;
		case Unlock:
			completeImage.setVisible(false);
			ongoingImage.setVisible(false);
			getButton.setVisible(true);
			getButton.setDisabled(false);
			lockImage.setVisible(false);
			break;
		case Ongoing:
			completeImage.setVisible(false);
			ongoingImage.setVisible(true);
			getButton.setVisible(false);
			getButton.setDisabled(true);
			lockImage.setVisible(false);
			break;
		case Completed:
			completeImage.setVisible(true);
			ongoingImage.setVisible(false);
			getButton.setVisible(false);
			getButton.setDisabled(true);
			lockImage.setVisible(false);
			break;
		default:
			break;
		}
	}
}
