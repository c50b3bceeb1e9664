/*
 * Shop screen on an 800x480 stage. When an item is picked, EquipGroup calls setSelectedItem, which
 * refreshes the info, price, money and the buy button's style. buy spends money through the item,
 * then selects it again so every label shows the new level. BACK and GO leave through the game,
 * and GO hands the group's current EquipInfo to the level. Every button reports its AdInterface
 * code before it acts.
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
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.telvovik.roadoffury.AdInterface;
import com.telvovik.roadoffury.RoadOfFury;
import com.telvovik.roadoffury.data.DataPreferences;
import com.telvovik.roadoffury.level.Level;
import com.telvovik.roadoffury.screen.equip.EquipGroup;
import com.telvovik.roadoffury.screen.equip.EquipInfoLabel;
import com.telvovik.roadoffury.screen.equip.EquipItem;
import com.simple.lib.common.EngineCommon;
import com.simple.lib.utils.ButtonUtil;
import com.simple.lib.utils.LabelUtil;

/**
 * The equip scene: the weapon and skill list on the left; on the right the money, the selected
 * item's description and price, one UNLOCK/UPGRADE button for it, BACK and GO.
 */
public class EquipScreen extends ScreenAdapter {
	private RoadOfFury game;
	private Stage stage;
	private EquipGroup equipGroup;
	private EquipInfoLabel infoLabel;
	private Label priceLabel;
	private Label moneyLabel;
	private Button buyButton;
	private ButtonStyle unlockStyle;
	private ButtonStyle upgradeStyle;
	/**
	 * Null until EquipGroup calls setSelectedItem; buy relies on it being set by then.
	 */
	private EquipItem selectedItem;

	public EquipScreen(RoadOfFury game) {
		this.game = game;
		// StretchViewport keeps the 800x480 layout coordinates fixed and stretches them to fill
		// any window.
		stage = new Stage(new StretchViewport(800, 480));
		TextureAtlas equipScreenAtlas = EngineCommon.resourceManager.getResource("equipscreen", TextureAtlas.class);
		BitmapFont font = EngineCommon.resourceManager.getResource("leveltotalmoney", BitmapFont.class);

		moneyLabel = LabelUtil.createLabel("", font);
		moneyLabel.setPosition(460, 440);
		stage.addActor(moneyLabel);

		infoLabel = new EquipInfoLabel();
		infoLabel.setPosition(450, 220);
		stage.addActor(infoLabel);

		priceLabel = LabelUtil.createLabel("", font);
		priceLabel.setPosition(460, 170);
		stage.addActor(priceLabel);

		buyButton = addButton(equipScreenAtlas, "unlockup", "unlockdown", 540, 95, AdInterface.BUTTON_CLICKED);
		// The button is created with the unlock images, so its first style also serves as the
		// unlock style.
		unlockStyle = buyButton.getStyle();
		// A spare button made only to get a style with the upgrade images, so setSelectedItem can
		// swap styles on the one buy button.
		upgradeStyle = ButtonUtil.createButton(equipScreenAtlas, "upgradeup", "upgradedown").getStyle();
		addButton(equipScreenAtlas, "backup", "backdown", 450, 15, AdInterface.BACK_BUTTON);
		addButton(equipScreenAtlas, "goup", "godown", 640, 15, AdInterface.GO_BUTTON);

		// Made last: it selects the Minigun at once, which fills the labels above.
		equipGroup = new EquipGroup(this);
		equipGroup.setPosition(15, 15);
		stage.addActor(equipGroup);
	}

	private Button addButton(TextureAtlas atlas, String up, String down, float x, float y, final int code) {
		// The pref size comes from the style's images, so each button keeps its image size.
		Button button = ButtonUtil.createButton(atlas, up, down);
		button.setBounds(x, y, button.getPrefWidth(), button.getPrefHeight());
		button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				buttonClicked(code);
				// Any switch above defers the old screen's dispose to the next frame, so this call
				// still runs on a live stage.
				super.clicked(event, x, y);
			}
		});
		stage.addActor(button);
		return button;
	}

	/**
	 * Every button plays the click and reports its code; BUTTON_CLICKED is the UNLOCK/UPGRADE one.
	 */
	private void buttonClicked(int code) {
		EngineCommon.soundManager.play("buttonhit");
		game.getAdInterface().CallbackPage(code);
		switch (code) {
		case AdInterface.BUTTON_CLICKED:
			buy();
			break;
		case AdInterface.BACK_BUTTON:
			game.toMainScreen();
			break;
		case AdInterface.GO_BUTTON:
			game.toLevelScreen(equipGroup.getEquipInfo());
			break;
		}
	}

	/**
	 * Unlocks the selected item when locked, else upgrades it, at the price of its level; nothing
	 * happens when the money does not suffice.
	 */
	private void buy() {
		// The price depends on the current level. A locked item (level 0) costs 300 to unlock, and
		// a level 2 item costs 900 to reach level 3.
		int price = Level.getInstance().getPrice(selectedItem.getLevel());
		// With 250 money and a price of 300 this returns, leaving the item, the money and the
		// labels unchanged.
		if (DataPreferences.getInstance().getMoney() < price) {
			return;
		}
		if (selectedItem.isLock()) {
			// The screen never writes the money itself; the price is passed on to the item.
			selectedItem.unlock(price);
		} else {
			selectedItem.upgrade(price);
		}
		// Selecting the item again shows the price for its new level, the reduced money, and
		// UPGRADE after an unlock.
		setSelectedItem(selectedItem);
	}

	/**
	 * Shows the item's description and price, the money, and UNLOCK or UPGRADE for it.
	 */
	public void setSelectedItem(EquipItem item) {
		selectedItem = item;
		infoLabel.reset(item.getEquipType(), item.getWeaponType(), item.getSkillType());
		priceLabel.setText("Price: " + Level.getInstance().getPrice(item.getLevel()));
		moneyLabel.setText("Money: " + DataPreferences.getInstance().getMoney());
		buyButton.setStyle(item.isLock() ? unlockStyle : upgradeStyle);
	}

	@Override
	public void show() {
		// show runs from Game.setScreen, so input goes to this stage only once the screen is
		// current.
		Gdx.input.setInputProcessor(stage);
		game.getAdInterface().CallbackPage(AdInterface.EQUIP_SCENE);
	}

	@Override
	public void resize(int width, int height) {
		// true centres the camera, which keeps stage coordinates lined up with the 800x480 layout.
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
		// RoadOfFury calls this one frame after the switch, so a click handler still running on
		// this stage finishes first.
		stage.dispose();
	}
}
