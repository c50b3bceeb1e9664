/*
 * Builds the main menu on a fixed 800x480 stage and sends the player on to the equip screen. The
 * constructor lays out six TaskItem rows, a money label and the PLAY button. show must run each
 * time the screen becomes visible, after the constructor: it refreshes the money text from
 * DataPreferences and unlocks task rows. render and resize drive the stage, and dispose releases
 * it.
 */
package com.telvovik.roadoffury.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.telvovik.roadoffury.AdInterface;
import com.telvovik.roadoffury.RoadOfFury;
import com.telvovik.roadoffury.data.DataPreferences;
import com.telvovik.roadoffury.screen.main.TaskItem;
import com.telvovik.roadoffury.task.Task.TaskState;
import com.simple.lib.common.EngineCommon;
import com.simple.lib.utils.ButtonUtil;
import com.simple.lib.utils.LabelUtil;

/**
 * The main scene: the six daily-task rows, the player's money and PLAY, which opens the equip scene.
 */
public class MainScreen extends ScreenAdapter {
	private static final int TASK_COUNT = 6;

	private RoadOfFury game;
	private Stage stage;
	private TaskItem[] taskItems = new TaskItem[TASK_COUNT];
	private Label moneyLabel;

	public MainScreen(RoadOfFury game) {
		this.game = game;
		// StretchViewport keeps every position below in 800x480 units whatever the window's shape,
		// stretching the picture to fit.
		stage = new Stage(new StretchViewport(800, 480));

		for (int i = 0; i < TASK_COUNT; i++) {
			taskItems[i] = new TaskItem(this, i);
			// Rows step down 76 units from the top, so row 0 sits at y 400 and row 5 at 400 - 5 *
			// 76 = 20.
			taskItems[i].setPosition(15, 400 - i * 76);
			stage.addActor(taskItems[i]);
		}

		BitmapFont font = EngineCommon.resourceManager.getResource("leveltotalmoney", BitmapFont.class);
		moneyLabel = LabelUtil.createLabel("", font);
		moneyLabel.setPosition(560, 420);
		stage.addActor(moneyLabel);

		TextureAtlas dailyTaskAtlas = EngineCommon.resourceManager.getResource("dailytask", TextureAtlas.class);
		Button playButton = ButtonUtil.createButton(dailyTaskAtlas, "playup", "playdown");
		playButton.setBounds(560, 40, playButton.getPrefWidth(), playButton.getPrefHeight());
		playButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				EngineCommon.soundManager.play("buttonhit");
				game.getAdInterface().CallbackPage(AdInterface.PLAY_BUTTON);
				// The press is reported to the ad interface before the switch to the equip scene.
				toEquipScreen();
				super.clicked(event, x, y);
			}
		});
		stage.addActor(playButton);
	}

	public void toEquipScreen() {
		game.toEquipScreen();
	}

	/**
	 * Reports the scene, shows the money and unlocks each Locked row that follows a Completed one.
	 */
	@Override
	public void show() {
		// Gdx.input holds one processor at a time, so the stage takes input back every time this
		// screen is shown.
		Gdx.input.setInputProcessor(stage);
		game.getAdInterface().CallbackPage(AdInterface.MAIN_SCENE);
		moneyLabel.setText("Money: " + DataPreferences.getInstance().getMoney());
		// Each pass compares a row with the next one. One show therefore unlocks at most the row
		// straight after each Completed task, and rows further on stay locked until that row is
		// Completed too.
		for (int i = 0; i + 1 < TASK_COUNT; i++) {
			if (TaskItem.getTask(i).getTaskState() == TaskState.Completed
					&& TaskItem.getTask(i + 1).getTaskState() == TaskState.Locked) {
				taskItems[i + 1].unlock();
			}
		}
	}

	@Override
	public void resize(int width, int height) {
		// true recentres the camera so the whole 800x480 world stays in view.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void dispose() {
		stage.dispose();
	}
}
