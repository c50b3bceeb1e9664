/*
 * Player car built as a scene2d group: a body sprite, two spinning wheels and one actor for each
 * weapon, backed by a gravity-free Box2D box that act() moves to the actor's centre every frame.
 * Health starts at the level's maximum for this car. hurt() lowers it only while the car is busy
 * and no shield is active. It flashes the car red at most once per half second and swaps to a
 * damaged sprite below a fifth of maximum. At zero it disables the weapons, frees the car, hides
 * it and spawns a ground explosion. reset() restores health and the normal look and makes the car
 * busy again, so the same car can be reused.
 */
package com.telvovik.roadoffury.cars;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.telvovik.roadoffury.enemies.effect.GunHitEffect;
import com.telvovik.roadoffury.equip.Equip;
import com.telvovik.roadoffury.explode.Explode;
import com.telvovik.roadoffury.explode.GroundExplode;
import com.telvovik.roadoffury.level.CarInfo;
import com.telvovik.roadoffury.level.EquipInfo;
import com.telvovik.roadoffury.level.Level;
import com.telvovik.roadoffury.level.WeaponInfo;
import com.telvovik.roadoffury.phycical.PhysicalWorld;
import com.telvovik.roadoffury.screen.LevelScreen;
import com.telvovik.roadoffury.skills.energyshield.EnergyShield;
import com.telvovik.roadoffury.skills.sparesdispenser.SparesDispenser;
import com.telvovik.roadoffury.skills.timecompressor.TimeCompressor;
import com.telvovik.roadoffury.weapons.grenadelauncher.GrenadeLauncher;
import com.telvovik.roadoffury.weapons.guidedmissiles.GuidedMissiles;
import com.telvovik.roadoffury.weapons.laserlauncher.LaserLauncher;
import com.telvovik.roadoffury.weapons.minigun.Minigun;
import com.telvovik.roadoffury.weapons.rocketlauncher.RocketLauncher;
import com.simple.lib.common.EngineCommon;
import com.simple.lib.utils.ActorUtil;
import com.simple.lib.utils.FilterUtil;

public class FirstCar extends Group implements Car {
	/**
	 * Seconds between random horizontal drifts. Each drift tween lasts half of this.
	 */
	private final static float MOVE_INTERVAL = 4f;
	private Body body;
	private Image shapeImage;
	private Image wheelImage;
	private Image wheelImage2;
	private float maxHealth;
	private float health;
	private LevelScreen levelScreen;
	//装备数据
	private EquipInfo equipInfo;
	private Array<Equip> equipArray = new Array<Equip>();
	
	private float moveTime;
	//车子颜色特效
	private float hurtEffectTime;
	/**
	 * Minimum gap in seconds between red flashes, counted only while hurting is false.
	 */
	private float hurtEffectInterval = 0.5f;
	/**
	 * True when the next hit may flash. hurt() clears it, and act() sets it again once
	 * hurtEffectInterval has passed.
	 */
	private boolean hurting;
	//是否启动过能量盾
	private boolean useShield = false;
	//车子破损贴图
	private TextureRegionDrawable damagedDrawable;
	private TextureRegionDrawable normalDrawable;
	/**
	 * While false, hurt() ignores all damage. busy() sets it and free() clears it.
	 */
	private boolean busy;
	/**
	 * Prevents the damaged drawable from being set again on every later hit until reset() clears
	 * it.
	 */
	private boolean isDamaged;
	
	public FirstCar(final LevelScreen levelScreen, EquipInfo equipInfo) {
		this.levelScreen = levelScreen;
		
		this.equipInfo = equipInfo;
		CarInfo carInfo = equipInfo.carInfo;
		maxHealth = Level.getInstance().getCarMaxHP(carInfo);
		health = maxHealth;
		init();
	}
	
	private void init() {
		final TextureAtlas carsAtlas = EngineCommon.resourceManager.getResource("cars", TextureAtlas.class);
		damagedDrawable = new TextureRegionDrawable(carsAtlas.findRegion("fcardamaged"));
		normalDrawable = new TextureRegionDrawable(carsAtlas.findRegion("fcarnormal"));
		
		shapeImage = new Image(carsAtlas.findRegion("fcarnormal"));
		shapeImage.setBounds(0, 14, 157, 79);
		addActor(shapeImage);
		
		//车轮子
		wheelImage = new Image(carsAtlas.findRegion("fcarwheel"));
		wheelImage.setBounds(12, 0, 42, 42);
		// The origin is centred so the rotation spins each wheel in place. The rotateBy has no
		// duration, so forever repeats it frame by frame rather than at a timed speed.
		wheelImage.setOrigin(wheelImage.getWidth() / 2, wheelImage.getHeight() / 2);
		addActor(wheelImage);
		//轮子转动动画
		wheelImage.addAction(Actions.forever(Actions.rotateBy(-100)));
				
		wheelImage2 = new Image(carsAtlas.findRegion("fcarwheel"));
		wheelImage2.setBounds(95, 0, 42, 42);
		wheelImage2.setOrigin(wheelImage2.getWidth() / 2, wheelImage2.getHeight() / 2);
		addActor(wheelImage2);
		wheelImage2.addAction(Actions.forever(Actions.rotateBy(-100)));
		
		//装备
		createEquips(equipInfo);
		
		// This group size is what ActorUtil.getCenter uses in act() and explode().
		setSize(157, 79);

		initBody();
	}
	
	private void initBody() {
		BodyDef bodyDef = new BodyDef();    
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		body = PhysicalWorld.getWorld().createBody(bodyDef);   
		PolygonShape poly = new PolygonShape();        
		// setAsBox takes half extents, so the box is 120 by 60 screen units, smaller than the 157
		// by 79 sprite.
		poly.setAsBox(PhysicalWorld.screenToBox2d(60), PhysicalWorld.screenToBox2d(30));    
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = poly;
		body.createFixture(fixtureDef);
		poly.dispose();
		// With no gravity the body never falls. Its position is overwritten each frame by act()
		// anyway.
		body.setGravityScale(0);
		// User data lets code that holds this body get back to this car.
		body.setUserData(this);
	}

	@Override
	public void act(float delta) {
		//更新body位置
		Vector2 center = ActorUtil.getCenter(this);
		// The actor drives the physics body. Only the position is copied, and the body keeps its
		// current angle.
		body.setTransform(PhysicalWorld.screenToBox2d(center), body.getAngle());

		moveTime += delta;
		// At 60 frames per second, moveTime reaches 4 after about 240 frames. After reset() it
		// starts at 3, so the first drift comes after about one second.
		if (moveTime >= MOVE_INTERVAL) {
			moveTime = 0;
			move();
		}
		
		//车子颜色特效
		if (!hurting) {
			// Counting only happens while no flash is pending, so a hit flashes at most once every
			// 0.5 seconds.
			hurtEffectTime += delta;
			if (hurtEffectTime >= hurtEffectInterval) {
				hurtEffectTime = 0;
				hurting = true;
			}
		}
		
		super.act(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
	
	private void move() {
		// Drops any unfinished drift so two moveTo actions never run together.
		clearActions();
		// x is picked between 0 and 50 and y stays the same, so the car only drifts sideways.
		// swingOut overshoots the target before settling over 2 seconds.
		float x = MathUtils.random(0, 50);
		float y = getY();
		addAction(Actions.moveTo(x, y, MOVE_INTERVAL / 2, Interpolation.swingOut));
	}

	@Override
	public void gunShootAtTarget(float x, float y) {
		for (Equip equip : equipArray) {
			// Every equip receives the same target. Enabling is handled separately by
			// setWeaponEnable.
			equip.shootAtTarget(x, y);
		}
	}
	
	@Override
	public void useEnergyShield(boolean use, EnergyShield energyShield) {
		// Passing false only clears the flag. The shield actor is not removed here.
		useShield = use;
		if (use) {
			// The offsets for the shield, compressor and dispenser are relative to the car's own
			// origin.
			energyShield.setPosition(-20f, 0);
			addActor(energyShield);
		}
	}

	@Override
	public void useTimeCompressor(TimeCompressor timeCompressor) {
		timeCompressor.setPosition(-220f, -20f);
		addActor(timeCompressor);
	}

	@Override
	public void useSparesDispenser(float hp, SparesDispenser sparesDispenser) {
		sparesDispenser.setPosition(-50f, -60f);
		addActor(sparesDispenser);
		
		//恢复生命
		health += hp;
		// For example, with maxHealth 100, health 90 and hp 30, health becomes 120 and is clamped
		// back to 100.
		if (health > maxHealth) {
			health = maxHealth;
		}
	}
	
	private void createEquips(EquipInfo equipInfo) {
		//先从高级的装备开始画，高级的在底层
		for (int i = equipInfo.weaponArray.size - 1; i >= 0; --i) {
			WeaponInfo wi = equipInfo.weaponArray.get(i);
			// A null entry is an empty weapon slot and adds nothing.
			if (wi == null) {
				continue;
			}
			
			Equip equip = null;
			switch (wi.weaponType) {
			case GrenadeLauncher:
				equip = new GrenadeLauncher(levelScreen, wi);
				break;
			case GuidedMissiles:
				equip = new GuidedMissiles(levelScreen, wi);
				break;
			case LaserLauncher:
				equip = new LaserLauncher(levelScreen, wi);
				break;
			case Minigun:
				equip = new Minigun(levelScreen, wi);
				break;
			case RocketLauncher:
				equip = new RocketLauncher(levelScreen, wi);
				break;
			}
			
			equipArray.add(equip);
			Actor equipActor = (Actor) equip;
			// All weapons share the same mount point on the car.
			equipActor.setPosition(45, 63);
			addActor(equipActor);
		}
	}

	@Override
	public void hitByEnemyGun(Vector2 hitPoint) {
		//生成一个随机位置
		float x = MathUtils.random(70, 120);
		float y = MathUtils.random(25, 65);
		Vector2 effectPos = new Vector2(x, y);
		GunHitEffect hitEffect = new GunHitEffect();
		ActorUtil.setCenter(hitEffect, effectPos);
		addActor(hitEffect);
	}

	@Override
	public void hurt(float damage) {
		// A free car, such as one already destroyed, takes no damage.
		if (!busy) {
			return;
		}
		if (useShield) {
			return;
		}
		
		health -= damage;
		// Health is clamped to zero before levelOver, so getHealth never reports a negative value.
		if (health <= 0) {
			health = 0;
			levelOver();
		}
		else {
			//颜色闪烁
			if (hurting) {
				hurting = false;
				shapeImage.addAction(Actions.sequence(Actions.color(Color.RED, 0.2f), 
						Actions.color(Color.WHITE, 0.2f)));
				wheelImage.addAction(Actions.sequence(Actions.color(Color.RED, 0.2f), 
						Actions.color(Color.WHITE, 0.2f)));
				wheelImage2.addAction(Actions.sequence(Actions.color(Color.RED, 0.2f), 
						Actions.color(Color.WHITE, 0.2f)));
			}
			if (!isDamaged) {
				//当血量在20%以下时，车子显示破损
				if (health < maxHealth / 5) {
					isDamaged = true;
					shapeImage.setDrawable(damagedDrawable);
				}
			}
		}
	}
	
	@Override
	public void explode() {
		Vector2 center = ActorUtil.getCenter(this);
		// The cast relies on the pool returning a GroundExplode for the Ground type.
		GroundExplode groundExplode = (GroundExplode) levelScreen.getExplodePool().obtain(Explode.ExplodeType.Ground);
		levelScreen.addRollEffect(groundExplode, center);
	}
	
	@Override
	public float getHealth() {
		return health;
	}
	
	@Override
	public float getMaxHealth() {
		return maxHealth;
	}
	
	@Override
	public boolean isFullHP() {
		// Exact comparison works because health is set straight to maxHealth by reset() and by the
		// clamp in useSparesDispenser.
		return health == maxHealth;
	}

	@Override
	public void busy() {
		busy = true;
		// Busy and free switch the body between two collision category and mask settings.
		FilterUtil.setCategoryAndMaskBits(body, (short)0x0004, (short)0x0028);
	}

	@Override
	public void free() {
		busy = false;
		FilterUtil.setCategoryAndMaskBits(body, (short)0x0040, (short)0x0001);
	}
	
	@Override
	public boolean isBusy() {
		return busy;
	}
	
	@Override
	public void reset(Vector2 position) {
		// Clears any drift left over from before the car was destroyed.
		clearActions();
		
		setVisible(true);
		
		setPosition(position.x, position.y);
		// Back to full health and the undamaged look.
		health = maxHealth;
		isDamaged = false;
		shapeImage.setDrawable(normalDrawable);
		
		//加速移动
		moveTime = MOVE_INTERVAL - 1;
		busy();
		setWeaponEnable(true);
	}
	
	private void setWeaponEnable(boolean enable) {
		for (Equip e : equipArray) {
			e.setEnable(enable);
		}
	}
	
	/** 车子被摧毁
	 * 
	 */
	private void levelOver() {
		//不能再攻击
		setWeaponEnable(false);
		// Freeing the car after disabling its weapons makes any further hurt() calls return early.
		free();
		setVisible(false);
		explode();
	}

}
