/*
 * Runs one level. The constructor builds the pools, layers, ground body and UI. render drives
 * update, which steps physics at a fixed 1/60 s, handles the contacts gathered during each step,
 * frees shots that have left the field, fires enemy weapons on enemy time and checks whether the
 * level has ended. Weapons, skills and the car call back through the public getters and add
 * methods to place actors in the right layer. Layer order on the stage sets draw order. Contacts
 * are queued rather than handled inside Box2D's callback, because bodies must not change while the
 * world is stepping.
 */
package com.telvovik.roadoffury.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.telvovik.roadoffury.AdInterface;
import com.telvovik.roadoffury.RoadOfFury;
import com.telvovik.roadoffury.cars.Car;
import com.telvovik.roadoffury.cars.CarControler;
import com.telvovik.roadoffury.cars.FirstCar;
import com.telvovik.roadoffury.data.DataPreferences;
import com.telvovik.roadoffury.enemies.weapon.EnemyWeapon;
import com.telvovik.roadoffury.enemies.weapon.EnemyWeaponData;
import com.telvovik.roadoffury.enemies.weapon.EnemyWeaponFactory;
import com.telvovik.roadoffury.enemies.weapon.EnemyWeaponsPool;
import com.telvovik.roadoffury.equip.Equip;
import com.telvovik.roadoffury.explode.Explode;
import com.telvovik.roadoffury.explode.ExplodePool;
import com.telvovik.roadoffury.level.EquipInfo;
import com.telvovik.roadoffury.level.Level;
import com.telvovik.roadoffury.level.SkillInfo;
import com.telvovik.roadoffury.phycical.PhysicalWorld;
import com.telvovik.roadoffury.screen.main.TaskItem;
import com.telvovik.roadoffury.screen.skillbutton.DispenserSkillButton;
import com.telvovik.roadoffury.screen.skillbutton.NullSkillButton;
import com.telvovik.roadoffury.screen.skillbutton.SatSkillButton;
import com.telvovik.roadoffury.screen.skillbutton.ShieldSkillButton;
import com.telvovik.roadoffury.screen.skillbutton.SkillButton;
import com.telvovik.roadoffury.screen.skillbutton.TimeSkillButton;
import com.telvovik.roadoffury.screen.skillbutton.UAVSkillButton;
import com.telvovik.roadoffury.track.TrackPool;
import com.telvovik.roadoffury.weapons.Weapon;
import com.telvovik.roadoffury.weapons.WeaponFactory;
import com.telvovik.roadoffury.weapons.minigun.MinigunHitEffect;
import com.telvovik.roadoffury.weapons.pool.WeaponsPool;
import com.simple.lib.common.EngineCommon;
import com.simple.lib.utils.ActorUtil;
import com.simple.lib.utils.ButtonUtil;
import com.simple.lib.utils.LabelUtil;

/**
 * The game scene: the car on the road with its weapons, the enemy's fire from the right, the skill
 * buttons, the car's health, the level's money and a MENU button. The physics world steps in fixed
 * steps; the contacts of a step are handled right after it. The level ends when the car is
 * destroyed (lost) or has lasted Level.LEVEL_TIME (won).
 */
public class LevelScreen extends ScreenAdapter {
    /**
     * The fixed physics step; update runs as many steps as the frame's time allows.
     */
    private static final float STEP = 1 / 60f;
    /** Top of the road; the car runs on it. */
    private static final float GROUND_HEIGHT = 60f;
    /** Shots farther than this outside the 800x480 view have left the field. */
    private static final float FIELD_MARGIN = 100f;
    /** Enemy weapons come in at this x, between these heights. */
    private static final float ENEMY_X = 820f;
    private static final float ENEMY_MIN_Y = 200f;
    private static final float ENEMY_MAX_Y = 440f;
    /**
     * The bar's width at full health; render scales it by the health fraction.
     */
    private static final float HP_BAR_WIDTH = 196f;

    private RoadOfFury game;
    private Stage stage;
    private TextureAtlas levelUIAtlas;
    private BitmapFont font;
    private FirstCar car;
    private CarControler carControler;
    private WeaponsPool weaponsPool;
    private ExplodePool explodePool;
    private TrackPool trackPool;
    private EnemyWeaponsPool enemyWeaponsPool;
    private Image ground;
    /**
     * Separate groups fix the draw order and let freeLeavers, levelOver and getEnemyWeapons scan
     * one kind of actor each.
     */
    private Group trackLayer = new Group();
    private Group weaponLayer = new Group();
    private Group enemyLayer = new Group();
    private Group effectLayer = new Group();
    private Image hpBar;
    private Label moneyLabel;
    private Group menuPanel;
    /**
     * Holds only real skill buttons; the NullSkillButtons of empty slots are not kept.
     */
    private Array<SkillButton> skillButtons = new Array<SkillButton>();
    /**
     * Each button's count at the start, at the same index as in skillButtons, so levelOver can
     * count the uses.
     */
    private IntArray startCounts = new IntArray();
    /** Each contact of a step: the two bodies' user data and the point in stage coordinates. */
    private Array<Object[]> contacts = new Array<Object[]>();

    /**
     * Time not yet used up by fixed steps, carried over to the next frame.
     */
    private float stepTime;
    /**
     * Real time, not enemy time, so slowing the enemy does not make the level longer.
     */
    private float levelTime;
    private float enemyFireTime;
    private float enemyGunTime;
    /**
     * Enemy weapons read this every frame to rescale their bodies, and update uses it for both
     * enemy timers.
     */
    private float enemyTimeScale = 1;
    private boolean paused;
    /**
     * Set once, by levelOver. update then stops, but stage.act keeps effects and panels animating.
     */
    private boolean over;
    /**
     * Money earned in this level only; it is added to DataPreferences once, in levelOver.
     */
    private int money;
    private int grenadesDestroyed;
    private int rocketsDestroyed;

    public LevelScreen(RoadOfFury game, EquipInfo equipInfo) {
        this.game = game;
        stage = new Stage(new StretchViewport(800, 480));
        levelUIAtlas = EngineCommon.resourceManager.getResource("levelui", TextureAtlas.class);
        font = EngineCommon.resourceManager.getResource("leveltotalmoney", BitmapFont.class);
        // The listener only queues contacts; update handles the queue after each step.
        PhysicalWorld.getWorld().setContactListener(new ContactCollector());
        weaponsPool = new WeaponsPool(new WeaponFactory(this), equipInfo);
        explodePool = new ExplodePool(this);
        trackPool = new TrackPool(this);
        enemyWeaponsPool = new EnemyWeaponsPool(new EnemyWeaponFactory(this));

        // The field lies under all else and takes the touches nothing above it takes.
        Actor field = new Actor();
        field.setSize(800, 480);
        field.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // carControler is assigned further down, but touches only arrive after show sets
                // the input processor, so it is set by then.
                carControler.shootAtTarget(event.getStageX(), event.getStageY());
                // Returning true claims the touch, so the rest of its events come here too.
                return true;
            }
        });
        // Added first, so it is drawn and hit-tested beneath every other actor.
        stage.addActor(field);
        ground = new Image(levelUIAtlas.findRegion("ground"));
        ground.setBounds(0, 0, 800, GROUND_HEIGHT);
        createGroundBody();

        car = new FirstCar(this, equipInfo);
        carControler = new CarControler(car);
        // Adding in this order stacks the ground, tracks, car, player shots, enemy shots and
        // effects. Disabling touch on them lets taps fall through to the field, so shooting works
        // anywhere on the road.
        for (Actor layer : new Actor[]{ground, trackLayer, car, weaponLayer, enemyLayer, effectLayer}) {
            layer.setTouchable(Touchable.disabled);
            stage.addActor(layer);
        }
        createUI(equipInfo);
        car.reset(new Vector2(0, GROUND_HEIGHT - 15));
        for (SkillButton skillButton : skillButtons) {
            skillButton.setEnable(true);
        }
    }

    private void createGroundBody() {
        Body body = PhysicalWorld.getWorld().createBody(new BodyDef());
        // Centred at (400, 30) px, which is (4, 0.3) m. With a half-width of 600 px the road spans
        // x -200 to 1000.
        body.setTransform(PhysicalWorld.screenToBox2d(new Vector2(400, GROUND_HEIGHT / 2)), 0);
        PolygonShape shape = new PolygonShape();
        // Wider than the view; a fixture's default filter is category 1, hitting everything.
        shape.setAsBox(PhysicalWorld.screenToBox2d(600), PhysicalWorld.screenToBox2d(GROUND_HEIGHT / 2));
        body.createFixture(shape, 0);
        shape.dispose();
        // The ground Image is the user data, so the contact handlers can compare against ground by
        // identity.
        body.setUserData(ground);
    }

    private void createUI(EquipInfo equipInfo) {
        Image hpBarBg = new Image(levelUIAtlas.findRegion("hpbarbg"));
        // The background is 4 units wider and taller than the bar, leaving a 2-unit frame all
        // round.
        hpBarBg.setBounds(10, 450, HP_BAR_WIDTH + 4, 20);
        stage.addActor(hpBarBg);
        hpBar = new Image(levelUIAtlas.findRegion("hpbar"));
        hpBar.setBounds(12, 452, HP_BAR_WIDTH, 16);
        stage.addActor(hpBar);
        moneyLabel = LabelUtil.createLabel("0", font);
        moneyLabel.setPosition(230, 450);
        stage.addActor(moneyLabel);

        for (int i = 0; i < equipInfo.skillArray.size; i++) {
            SkillInfo skillInfo = equipInfo.skillArray.get(i);
            // Empty slots get a placeholder so the other buttons keep their 70-unit spacing.
            Actor button = skillInfo == null ? new NullSkillButton() : createSkillButton(skillInfo);
            button.setPosition(10 + 70 * i, 375);
            stage.addActor(button);
            if (button instanceof SkillButton) {
                skillButtons.add((SkillButton) button);
                // The count is read before play starts, as the baseline for skillsUsed.
                startCounts.add(((SkillButton) button).getCount());
            }
        }

        addButton(stage.getRoot(), "menu", 710, 420, 80, 50, AdInterface.MENU_BUTTON, () -> {
            // Pausing skips both update and stage.act, so all actors and timers freeze. The stage
            // still receives input, so the panel's buttons keep working.
            paused = true;
            menuPanel.setVisible(true);
        });
        // Made after the menu button so it is drawn above it. While visible it swallows touches
        // meant for the field and the skill buttons.
        menuPanel = createPanel();
        addButton(menuPanel, "resume", 300, 270, 200, 60, AdInterface.RESUME_BUTTON, () -> {
            paused = false;
            menuPanel.setVisible(false);
        });
        // Leaving through the menu skips levelOver, so money earned in this level is not saved.
        addButton(menuPanel, "exit", 300, 180, 200, 60, AdInterface.EXIT_BUTTON, game::toMainScreen);
        menuPanel.setVisible(false);
    }

    private Actor createSkillButton(SkillInfo skillInfo) {
        switch (skillInfo.skillType) {
            case SatSupport:
                return new SatSkillButton(this, skillInfo);
            case EnergyShield:
                return new ShieldSkillButton(this, skillInfo);
            case TimeCompressor:
                return new TimeSkillButton(this, skillInfo);
            case UAVStation:
                return new UAVSkillButton(this, skillInfo);
            default:
                // default covers SparesDispenser, the only type left.
                return new DispenserSkillButton(this, skillInfo);
        }
    }

    /** A full-view group, swallowing the touches under it, with the panel image in the middle. */
    private Group createPanel() {
        Group panel = new Group();
        panel.setSize(800, 480);
        // An enabled group with a size is hit over its whole area, even where it has no child.
        panel.setTouchable(Touchable.enabled);
        Image panelImage = new Image(levelUIAtlas.findRegion("panel"));
        panelImage.setBounds(250, 140, 300, 220);
        panel.addActor(panelImage);
        // Added at once, so the panel is topmost among the actors that exist now.
        stage.addActor(panel);
        return panel;
    }

    /** A button of the regions name+"up"/"down" that plays buttonhit, reports code and acts. */
    private void addButton(Group parent, String name, float x, float y, float width, float height,
                           final int code, final Runnable action) {
        Button button = ButtonUtil.createButton(levelUIAtlas, name + "up", name + "down");
        button.setBounds(x, y, width, height);
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                EngineCommon.soundManager.play("buttonhit");
                game.getAdInterface().CallbackPage(code);
                // The action runs after the sound and the report. For exit it switches screens,
                // and disposal waits until the next frame.
                action.run();
            }
        });
        parent.addActor(button);
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(stage);
        game.getAdInterface().CallbackPage(AdInterface.GAME_SCENE);
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.55f, 0.75f, 0.9f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // When paused, nothing moves. After the level is over the stage still acts, so explosions
        // and panels finish playing.
        if (!paused) {
            if (!over) {
                update(delta);
            }
            stage.act(delta);
        }
        // Updated even while paused; for example, 250 of 500 health gives a 98-unit bar.
        hpBar.setWidth(HP_BAR_WIDTH * car.getHealth() / car.getMaxHealth());
        stage.draw();
    }

    private void update(float delta) {
        // Capping the backlog at 0.25 s limits a long frame to 15 steps and drops the rest.
        stepTime = Math.min(stepTime + delta, 0.25f);
        while (stepTime >= STEP) {
            stepTime -= STEP;
            // Every step uses the same dt, so the physics does not depend on the frame rate.
            PhysicalWorld.getWorld().step(STEP, 6, 2);
            // Handled before the next step. An enemy weapon freed by its first contact fails the
            // busy check in any later contact of the same list.
            for (Object[] contact : contacts) {
                handleContact(contact[0], contact[1], (Vector2) contact[2]);
            }
            // Cleared so that each contact is handled only once.
            contacts.clear();
        }
        // Runs once per frame, after all steps. Shots that flew off without hitting anything are
        // recycled with no explosion and no reward.
        freeLeavers(weaponLayer);
        freeLeavers(enemyLayer);

        // Counted in enemy time: at scale 0.5, the 2 s interval takes 4 s of real time.
        enemyFireTime += delta * enemyTimeScale;
        if (enemyFireTime >= Level.ENEMY_FIRE_INTERVAL) {
            // Reset to 0 rather than reduced by 2, so the rest of the frame is dropped.
            enemyFireTime = 0;
            // Each volley is a rocket or a grenade, with even odds.
            fireEnemyWeapon(MathUtils.randomBoolean() ? EnemyWeapon.Type.Rocket : EnemyWeapon.Type.Grenade);
        }
        enemyGunTime += delta * enemyTimeScale;
        if (enemyGunTime >= Level.ENEMY_GUN_INTERVAL) {
            enemyGunTime = 0;
            // The gun has no projectile; the car is hit straight at its centre.
            car.hitByEnemyGun(ActorUtil.getCenter(car));
            car.hurt(Level.ENEMY_GUN_DAMAGE);
        }

        levelTime += delta;
        // A car destroyed in the same frame the time runs out still loses, because this test comes
        // first.
        if (!car.isBusy()) {
            levelOver(false);
        } else if (levelTime >= Level.LEVEL_TIME) {
            levelOver(true);
        }
    }

    private void handleContact(Object a, Object b, Vector2 point) {
        // Player weapons are tested first, so a player weapon meeting an enemy weapon goes to
        // handleWeaponContact. Two plain bodies, such as the car and the ground, are ignored.
        if (a instanceof Weapon) {
            handleWeaponContact((Weapon) a, b, point);
        } else if (b instanceof Weapon) {
            handleWeaponContact((Weapon) b, a, point);
        } else if (a instanceof EnemyWeapon) {
            handleEnemyContact((EnemyWeapon) a, b, point);
        } else if (b instanceof EnemyWeapon) {
            handleEnemyContact((EnemyWeapon) b, a, point);
        }
    }

    /**
     * A weapon hitting an enemy weapon hurts it by its damage; grenades bounce on the ground.
     * Otherwise the weapon is spent: bullets show a hit at the point, the others explode there.
     */
    private void handleWeaponContact(Weapon weapon, Object other, Vector2 point) {
        // A weapon freed earlier in this contact list is skipped.
        if (!weapon.isBusy()) {
            return;
        }
        if (other instanceof EnemyWeapon) {
            if (!((EnemyWeapon) other).isBusy()) {
                return;
            }
            // Whether the enemy weapon is only hurt or destroyed, this weapon is then spent as on
            // the ground and falls through to the hit effect or explosion below.
            hitEnemyWeapon((EnemyWeapon) other, weapon.getDamage());
        } else if (other != ground || weapon.getType() == Weapon.Type.Grenade) {
            return;
        }
        if (weapon.getType() == Weapon.Type.MinigunBullet || weapon.getType() == Weapon.Type.UAVGunBullet) {
            // A new effect is made for every hit, rotated to the bullet's heading.
            MinigunHitEffect hitEffect = new MinigunHitEffect();
            hitEffect.setRotation(((Actor) weapon).getRotation());
            addRollEffect(hitEffect, point);
        } else {
            weapon.explode(point);
        }
        weaponsPool.free(weapon);
    }

    /** An enemy weapon hurts the car and explodes, or makes a ground explosion on the road. */
    private void handleEnemyContact(EnemyWeapon enemyWeapon, Object other, Vector2 point) {
        if (!enemyWeapon.isBusy()) {
            return;
        }
        // Only the car and the ground spend an enemy weapon. Contacts with player weapons are
        // handled from the player weapon's side.
        if (other == car) {
            car.hurt(enemyWeapon.getDamage());
            enemyWeapon.explode(point);
        } else if (other == ground) {
            // Hitting the road makes a pooled ground explosion and does no damage; the weapon's
            // own explode is not called.
            addRollEffect((Actor) explodePool.obtain(Explode.ExplodeType.Ground), point);
        } else {
            return;
        }
        // Reached only for the car or the ground.
        enemyWeaponsPool.free(enemyWeapon);
    }

    /** Sends the layer's shots that have left the field back to their pools, unexploded. */
    private void freeLeavers(Group layer) {
        // Walks backwards, so removing a child during the loop does not shift the children still
        // to be checked.
        for (int i = layer.getChildren().size - 1; i >= 0; i--) {
            Actor actor = layer.getChildren().get(i);
            float x = actor.getX(Align.center);
            float y = actor.getY(Align.center);
            // For example, a rocket centred at x -120 is freed, while one at x -90 is kept.
            if (x < -FIELD_MARGIN || x > 800 + FIELD_MARGIN || y < -FIELD_MARGIN || y > 480 + FIELD_MARGIN) {
                if (actor instanceof Weapon) {
                    weaponsPool.free((Weapon) actor);
                } else {
                    enemyWeaponsPool.free((EnemyWeapon) actor);
                }
            }
        }
    }

    /**
     * An enemy weapon from the right edge at the car's centre: a rocket flies straight at it, a
     * grenade is lobbed to land on it after Level.ENEMY_GRENADE_FLIGHT_TIME, its start velocity
     * (target - start) / t - gravity * t / 2.
     */
    private void fireEnemyWeapon(EnemyWeapon.Type type) {
        Vector2 target = ActorUtil.getCenter(car);
        Vector2 position = new Vector2(ENEMY_X, MathUtils.random(ENEMY_MIN_Y, ENEMY_MAX_Y));
        // sub turns the target vector itself into the offset from the start point.
        Vector2 velocity = target.sub(position);
        if (type == EnemyWeapon.Type.Rocket) {
            // For example, a car at (100, 90) fired on from (820, 300) gives an offset of (-720,
            // -210) with length 750, so the velocity is (-288, -84).
            velocity.nor().scl(Level.ENEMY_ROCKET_SPEED);
        } else {
            float time = Level.ENEMY_GRENADE_FLIGHT_TIME;
            Vector2 gravity = PhysicalWorld.box2dToScreen(PhysicalWorld.getWorld().getGravity().cpy());
            // With t 1.5 and gravity (0, -1000) px/s², an offset of (-720, -210) gives (-480,
            // -140) + (0, 750) = (-480, 610). The cpy keeps the in-place scaling off the gravity
            // vector.
            velocity.scl(1 / time).mulAdd(gravity, -time / 2);
        }
        Level level = Level.getInstance();
        // A grenade gets 40 damage and 20 hp, a rocket 30 damage and 10 hp.
        EnemyWeapon enemyWeapon = enemyWeaponsPool.obtain(new EnemyWeaponData(type, position, velocity,
                level.getEnemyWeaponDamage(type), level.getEnemyWeaponHP(type)));
        enemyLayer.addActor((Actor) enemyWeapon);
    }

    /**
     * Ends the level: the shots stop, weapons and skills are disabled, the money is saved, the
     * tasks get this level's counts and the game-over panel shows the result.
     */
    private void levelOver(boolean won) {
        // Set first, so update never runs again and this method runs only once.
        over = true;
        if (won) {
            addMoney(Level.WIN_BONUS);
        }
        // toSleep is called on every shot still in flight; the shots stay on the layer.
        for (int i = 0; i < weaponLayer.getChildren().size; i++) {
            ((Weapon) weaponLayer.getChildren().get(i)).toSleep();
        }
        for (int i = 0; i < car.getChildren().size; i++) {
            if (car.getChildren().get(i) instanceof Equip) {
                ((Equip) car.getChildren().get(i)).setEnable(false);
            }
        }
        int skillsUsed = 0;
        for (int i = 0; i < skillButtons.size; i++) {
            skillButtons.get(i).setEnable(false);
            // For example, a skill that starts with 3 uses and ends with 1 adds 2.
            skillsUsed += startCounts.get(i) - skillButtons.get(i).getCount();
        }
        DataPreferences data = DataPreferences.getInstance();
        // Saved once, here, with the win bonus already included.
        data.setMoney(data.getMoney() + money);
        // One count per task, in this order. The last is 1 for every finished level, won or lost.
        int[] counts = {grenadesDestroyed, rocketsDestroyed, won ? 1 : 0, skillsUsed, money, 1};
        // Six tasks, matching the six task records in DataPreferences.
        for (int i = 0; i < 6; i++) {
            TaskItem.getTask(i).levelOver(counts);
        }

        // Created last, so it covers the skill and menu buttons as well as the field.
        Group panel = createPanel();
        Label result = LabelUtil.createLabel((won ? "YOU WIN" : "YOU LOSE") + "\nMONEY: " + money, font);
        result.setAlignment(Align.center);
        result.setBounds(250, 260, 300, 80);
        panel.addActor(result);
        addButton(panel, "ok", 300, 170, 200, 60, AdInterface.OK_BUTTON, game::toMainScreen);
        game.getAdInterface().CallbackPage(AdInterface.GAMEOVER_SCENE);
    }

    private void addMoney(int amount) {
        // Called for each destroyed enemy weapon and for the win bonus.
        money += amount;
        moneyLabel.setText(String.valueOf(money));
    }

    public Car getCar() {
        return car;
    }

    public ExplodePool getExplodePool() {
        return explodePool;
    }

    public WeaponsPool getWeaponsPool() {
        return weaponsPool;
    }

    public TrackPool getTrackPool() {
        return trackPool;
    }

    /** Puts a weapon just obtained from the pool on the field. */
    public void addWeapon(Weapon weapon) {
        // This layer is where freeLeavers and levelOver find player shots.
        weaponLayer.addActor((Actor) weapon);
    }

    /** Puts a one-shot effect on the field, centred on the given stage point. */
    public void addRollEffect(Actor actor, Vector2 center) {
        // The actor is centred before it is added, so its size must already be set.
        ActorUtil.setCenter(actor, center);
        effectLayer.addActor(actor);
    }

    /** Puts a track on the field, centred on the point, or where it stands for null. */
    public void addWeaponTrack(Actor actor, Vector2 center) {
        // null keeps a position the caller has already set, as EnemyRocket does.
        if (center != null) {
            ActorUtil.setCenter(actor, center);
        }
        trackLayer.addActor(actor);
    }

    /** The enemy weapons in flight. */
    public Array<EnemyWeapon> getEnemyWeapons() {
        // A new array on every call, so callers can loop over it while weapons are being freed.
        Array<EnemyWeapon> enemyWeapons = new Array<EnemyWeapon>();
        for (int i = 0; i < enemyLayer.getChildren().size; i++) {
            enemyWeapons.add((EnemyWeapon) enemyLayer.getChildren().get(i));
        }
        return enemyWeapons;
    }

    /** Takes damage off an enemy weapon; at 0 hp it is destroyed, counted and paid. */
    public void hitEnemyWeapon(EnemyWeapon enemyWeapon, float damage) {
        // isBusy is checked first, so hurt is never called on an idle weapon and a freed weapon
        // cannot be paid for twice.
        if (!enemyWeapon.isBusy() || !enemyWeapon.hurt(damage)) {
            return;
        }
        // It explodes before free detaches it, while its position is still current.
        enemyWeapon.explode(null);
        enemyWeaponsPool.free(enemyWeapon);
        if (enemyWeapon.getType() == EnemyWeapon.Type.Grenade) {
            grenadesDestroyed++;
        } else {
            rocketsDestroyed++;
        }
        // A grenade pays 20 and a rocket 10.
        addMoney(Level.getInstance().getEnemyWeaponMoney(enemyWeapon.getType()));
    }

    /** 1 for normal speed; the time compressor sets 0.5 for the enemy's fire and weapons. */
    public void setEnemyTimeScale(float enemyTimeScale) {
        this.enemyTimeScale = enemyTimeScale;
    }

    public float getEnemyTimeScale() {
        return enemyTimeScale;
    }

    /** Clears the pools and drops the physics world with all its bodies. */
    @Override
    public void dispose() {
        // Runs a frame after the switch. The pools are cleared before the world, whose disposal
        // destroys every body still held by pooled weapons.
        stage.dispose();
        weaponsPool.clear();
        explodePool.clear();
        trackPool.clear();
        enemyWeaponsPool.clear();
        // The next level's call to PhysicalWorld.getWorld builds a new world.
        PhysicalWorld.dispose();
    }

    /** Collects the contacts begun during a step, to be handled after it. */
    private class ContactCollector implements ContactListener {
        @Override
        public void beginContact(Contact contact) {
            // Only the first manifold point is kept, converted to pixels; cpy keeps the in-place
            // scaling off the manifold's vector.
            Vector2 point = PhysicalWorld.box2dToScreen(contact.getWorldManifold().getPoints()[0].cpy());
            // Fixtures A and B come in either order, which is why handleContact tests both.
            contacts.add(new Object[]{contact.getFixtureA().getBody().getUserData(),
                    contact.getFixtureB().getBody().getUserData(), point});
        }

        @Override
        public void endContact(Contact contact) {
        }

        @Override
        public void preSolve(Contact contact, Manifold oldManifold) {
        }

        @Override
        public void postSolve(Contact contact, ContactImpulse impulse) {
        }
    }
}
