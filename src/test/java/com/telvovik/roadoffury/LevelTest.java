/*
 * Plays levels with chosen weapons and checks shot rates, aiming and its angle limits, pooled
 * shots, car damage and reset, pausing, enemy weapons destroyed for money, and the win and loss
 * endings. open fills EquipInfo's weapon slots directly and enters the level without the equip
 * scene. setEnemyTimeScale(0) freezes the enemies where only the player's shots should move. Times
 * are counted in frames at 60 a second, including the three that each tap spends.
 */
package com.telvovik.roadoffury;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.simple.lib.utils.ActorUtil;
import com.telvovik.roadoffury.cars.FirstCar;
import com.telvovik.roadoffury.data.DataPreferences;
import com.telvovik.roadoffury.enemies.weapon.EnemyRocket;
import com.telvovik.roadoffury.enemies.weapon.EnemyWeapon;
import com.telvovik.roadoffury.explode.AirExplode;
import com.telvovik.roadoffury.explode.GroundExplode;
import com.telvovik.roadoffury.level.EquipInfo;
import com.telvovik.roadoffury.level.EquipInfo.WeaponType;
import com.telvovik.roadoffury.level.Level;
import com.telvovik.roadoffury.level.WeaponInfo;
import com.telvovik.roadoffury.screen.LevelScreen;
import com.telvovik.roadoffury.screen.MainScreen;
import com.telvovik.roadoffury.track.WeaponTrack;
import com.telvovik.roadoffury.weapons.Weapon;
import com.telvovik.roadoffury.weapons.WeaponData;
import com.telvovik.roadoffury.weapons.grenadelauncher.Grenade;
import com.telvovik.roadoffury.weapons.grenadelauncher.GrenadeLauncherBarrel;
import com.telvovik.roadoffury.weapons.guidedmissiles.GuidedMissiles;
import com.telvovik.roadoffury.weapons.guidedmissiles.Missile;
import com.telvovik.roadoffury.weapons.laserlauncher.LaserLauncher;
import com.telvovik.roadoffury.weapons.minigun.MinigunBarrel;
import com.telvovik.roadoffury.weapons.minigun.MinigunBullet;
import com.telvovik.roadoffury.weapons.minigun.MinigunHitEffect;
import com.telvovik.roadoffury.weapons.rocketlauncher.Rocket;
import com.telvovik.roadoffury.weapons.rocketlauncher.RocketLauncherBarrel;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class LevelTest extends GameTest {
    private LevelScreen level;
    private final Set<Object> bullets = new HashSet<>();

    /** Opens a level, no skills, with the weapons given as type, level pairs. */
    private void open(Object... weapons) {
        EquipInfo equipInfo = new EquipInfo();
        // Arguments come as type, level pairs, and pair i/2 fills slot i/2; an odd count or a
        // wrong type throws.
        for (int i = 0; i < weapons.length; i += 2) {
            equipInfo.weaponArray.set(i / 2, new WeaponInfo((WeaponType) weapons[i], (Integer) weapons[i + 1]));
        }
        game.toLevelScreen(equipInfo);
        level = (LevelScreen) game.getScreen();
        // A frame passes before the test searches the level's actors.
        frames(1);
    }

    /** n frames, noting every minigun bullet that shows on the field. */
    private void run(int n) {
        for (int i = 0; i < n; i++) {
            frames(1);
            for (MinigunBullet bullet : findAll(MinigunBullet.class)) {
                // A Set, so a bullet object reused from the pool is counted once, however many
                // shots it fires.
                bullets.add(bullet);
            }
        }
    }

    private static Vector2 centre(Object actor) {
        return ActorUtil.getCenter((Actor) actor);
    }

    /** The aim from a barrel's origin at a stage point, in -180..180 degrees. */
    private static float aim(Vector2 origin, float x, float y) {
        // angleRad is based on atan2: origin (100, 100) and point (100, 200) give 90, and a point
        // straight to the left gives 180.
        return new Vector2(x, y).sub(origin).angleRad() * MathUtils.radiansToDegrees;
    }

    private static Vector2 origin(Actor barrel) {
        return barrel.localToStageCoordinates(new Vector2(barrel.getOriginX(), barrel.getOriginY()));
    }

    private int money() {
        // The first Label in the tree is the money counter, which must hold a plain integer.
        return Integer.parseInt(find(Label.class).getText().toString());
    }

    @Test
    public void minigunGrenadesAndRocketsFireAtTheirRatesWhereATouchAims() {
        open(WeaponType.Minigun, 1, WeaponType.GrenadeLauncher, 1, WeaponType.RocketLauncher, 5);
        level.setEnemyTimeScale(0);
        MinigunBarrel minigun = find(MinigunBarrel.class);
        GrenadeLauncherBarrel launcher = find(GrenadeLauncherBarrel.class);
        RocketLauncherBarrel rocketBarrel = find(RocketLauncherBarrel.class);
        // Aims are measured from each barrel's pivot, which turning does not move, so computing
        // them before the tap matches the rotation reached after it.
        float[] aims = {aim(minigun.getScreenOrigin(), 300, 470), aim(launcher.getScreenOrigin(), 300, 470),
                aim(rocketBarrel.getScreenOrigin(), 300, 470)};
        tap(300, 470);
        run(76);
        // 80 frames: a bullet each 0.2 s, none gone yet; each barrel turned to the touch
        assertEquals(6, findAll(MinigunBullet.class).size);
        assertEquals(aims[0], minigun.getRotation(), 0.1f);
        assertEquals(aims[1], launcher.getRotation(), 0.1f);
        assertEquals(aims[2], rocketBarrel.getRotation(), 0.1f);

        tap(100, 440);
        run(40);
        // bullets have left the field through the top, unexploded; the first grenade is up
        assertEquals(0, findAll(MinigunHitEffect.class).size + findAll(AirExplode.class).size);
        Grenade grenade = find(Grenade.class);
        tap(500, 65);
        run(79);
        // 3.3 s: the second volley of five, one degree apart about the barrel, the outer ones slower
        Array<Rocket> rockets = findAll(Rocket.class);
        assertEquals(5, rockets.size);
        // Sorted by rotation so that index 2 is the middle rocket; the expected angles run from
        // two degrees under the barrel to two over.
        rockets.sort((a, b) -> Float.compare(a.getRotation(), b.getRotation()));
        Vector2[] start = new Vector2[5];
        for (int i = 0; i < 5; i++) {
            assertEquals(rocketBarrel.getRotation() - 2 + i, rockets.get(i).getRotation(), 0.01f);
            start[i] = centre(rockets.get(i));
        }
        run(6);
        float[] speeds = {0.8f, 0.9f, 1, 0.9f, 0.8f};
        for (int i = 0; i < 5; i++) {
            // Each rocket's distance over the same 6 frames, divided by the middle rocket's, gives
            // its speed relative to the middle one.
            assertEquals(speeds[i], centre(rockets.get(i)).dst(start[i]) / centre(rockets.get(2)).dst(start[2]), 0.01f);
        }
        assertTrue(findAll(WeaponTrack.class).size > 0);

        run(29);
        // 4 s: the grenade, on the road at 3.5 s, bounced off it
        assertTrue(grenade.isBusy() && centre(grenade).y > 150);
        run(40);
        // rockets explode on the road, bullets hit it
        for (Rocket rocket : rockets) {
            assertFalse(rocket.isBusy());
        }
        assertTrue(findAll(AirExplode.class).size > 0 && findAll(MinigunHitEffect.class).size > 0);
        run(144);
        // the grenade exploded on its timer; some 35 shots came from the pool's ten bullets
        assertFalse(grenade.isBusy());
        boolean explodedThere = false;
        for (AirExplode explode : findAll(AirExplode.class)) {
            // An air explosion within one unit of where the grenade stopped shows that it went off
            // there.
            explodedThere |= centre(explode).epsilonEquals(centre(grenade), 1);
        }
        assertTrue(explodedThere);
        // Every bullet seen during the whole run is one of at most ten objects.
        assertTrue(bullets.size() <= 10);
    }

    @Test
    public void shotsPutToSleepFlyAgainFromThePoolAndAResetCarIsWhole() {
        open(WeaponType.Minigun, 1, WeaponType.GrenadeLauncher, 1, WeaponType.RocketLauncher, 1);
        level.setEnemyTimeScale(0);
        for (Weapon.Type type : new Weapon.Type[] {Weapon.Type.MinigunBullet, Weapon.Type.Grenade, Weapon.Type.Rocket}) {
            // Obtain, add, sleep, free and obtain again; the second obtain hands back the same
            // object, since the assertion below reads the first reference.
            Weapon shot = level.getWeaponsPool().obtain(new WeaponData(type, new Vector2(300, 300), new Vector2(100, 0), 1));
            level.addWeapon(shot);
            shot.toSleep();
            frames(1);
            level.getWeaponsPool().free(shot);
            level.addWeapon(level.getWeaponsPool().obtain(new WeaponData(type, new Vector2(300, 300), new Vector2(100, 0), 1)));
            frames(6);
            // the same shot, awake again, flies 10 units in 0.1 s
            assertEquals(310, centre(shot).x, 0.5f);
        }
        // a car destroyed and reset is back at full health with its undamaged look
        FirstCar car = (FirstCar) level.getCar();
        // The car's first child is the Image whose region shows damage; its undamaged region is
        // saved before any hurt.
        Image look = (Image) car.getChildren().first();
        TextureRegion normal = ((TextureRegionDrawable) look.getDrawable()).getRegion();
        // This leaves one health point, and 5 more destroys the car; reset must restore full
        // health and the undamaged region, so a later hurt(5) leaves it alive at max minus 5.
        car.hurt(car.getMaxHealth() - 1);
        car.hurt(5);
        car.reset(new Vector2(0, 100));
        car.hurt(5);
        assertTrue(car.isBusy());
        assertEquals(car.getMaxHealth() - 5, car.getHealth(), 0);
        assertEquals(normal, ((TextureRegionDrawable) look.getDrawable()).getRegion());
    }

    @Test
    public void missilesAndLaserFireAtTheirRatesWithinTheAngleRulesAndMenuPauses() {
        open(WeaponType.GuidedMissiles, 1, WeaponType.LaserLauncher, 1);
        level.setEnemyTimeScale(0);
        // Child 1 of each weapon group is its barrel, and child 1 of the laser barrel group is the
        // beam.
        Actor missileBarrel = find(GuidedMissiles.class).getChildren().get(1);
        Group laserBarrel = (Group) find(LaserLauncher.class).getChildren().get(1);
        Actor beam = laserBarrel.getChildren().get(1);
        // down-left is ignored, the rest held within -30..150 degrees
        float[][] taps = {{10, 70, 0}, {10, 140, 150}, {200, 2, -30}};
        // Each tap is followed by 15 frames for the barrel to turn, and the laser barrel must end
        // at the missile barrel's angle.
        for (float[] t : taps) {
            tap(t[0], t[1]);
            frames(15);
            assertEquals(t[2], missileBarrel.getRotation(), 0.5f);
            assertEquals(missileBarrel.getRotation(), laserBarrel.getRotation(), 0.01f);
        }
        // The aim is taken from the laser barrel's pivot, and the missile barrel is expected
        // within 0.1 degree of it too.
        float aim = aim(origin(laserBarrel), 600, 300);
        tap(600, 300);
        frames(15);
        assertEquals(aim, laserBarrel.getRotation(), 0.1f);
        assertEquals(aim, missileBarrel.getRotation(), 0.1f);
        frames(48);
        // 2 s: the beam shows along the barrel, the whole length with nothing on it; one missile
        assertTrue(beam.isVisible());
        // The beam is at its full length of 1000 when no target lies on it; in the laser test it
        // ends shorter after a hit.
        assertEquals(1000, beam.getWidth(), 0);
        assertEquals(1, findAll(Missile.class).size);
        // Within ten more frames the beam is hidden again.
        frames(10);
        assertFalse(beam.isVisible());
        frames(52);
        // 3 s: the first missile has left the field, the second is just out along the barrel
        Missile missile = find(Missile.class);
        assertEquals(1, findAll(Missile.class).size);
        assertTrue(centre(missile).x < 300);
        assertEquals(laserBarrel.getRotation(), missile.getRotation(), 0.01f);

        Array<Button> buttons = findAll(Button.class);
        // Going by the codes reported, buttons 0, 1 and 2 are the menu, resume and exit buttons.
        click(buttons.get(0));
        // Read after click's three frames, so the pause has already taken effect, and 20 more
        // frames must not move the missile.
        Vector2 paused = centre(missile);
        frames(20);
        assertEquals(paused, centre(missile));
        click(buttons.get(1));
        assertFalse(paused.equals(centre(missile)));
        click(buttons.get(0));
        click(buttons.get(2));
        assertTrue(game.getScreen() instanceof MainScreen);
        int menu = reported.indexOf(AdInterface.MENU_BUTTON);
        // The first MENU_BUTTON follows GAME_SCENE directly, and the next four codes are exactly
        // the clicks made.
        assertEquals(AdInterface.GAME_SCENE, (int) reported.get(menu - 1));
        assertEquals(Arrays.asList(AdInterface.MENU_BUTTON, AdInterface.RESUME_BUTTON, AdInterface.MENU_BUTTON,
                AdInterface.EXIT_BUTTON), reported.subList(menu, menu + 4));
    }

    @Test
    public void missileDestroysEnemyWeaponAndSurvivingTheLevelWins() {
        DataPreferences data = DataPreferences.getInstance();
        // The saved task entry for slot 0 ends in 0 here and must end in 1 after the win.
        data.setTaskData(0, "3,3,300,2,0");
        open(WeaponType.GuidedMissiles, 1);
        int frame = 0;
        while (money() == 0) {
            // Enemies and missiles are listed before the frame, so the ones that went back to
            // their pools during it can be picked out afterwards.
            Array<EnemyWeapon> enemies = level.getEnemyWeapons();
            Array<Missile> missiles = findAll(Missile.class);
            frames(1);
            // Fails if no money comes within 1200 frames, which is 20 seconds.
            assertTrue(++frame < 1200);
            if (money() > 0) {
                // both back to their pools: the enemy weapon exploded, counted and paid
                EnemyWeapon hit = enemies.select(e -> !e.isBusy()).iterator().next();
                assertEquals(Level.getInstance().getEnemyWeaponMoney(hit.getType()), money());
                assertTrue(missiles.select(m -> !m.isBusy()).iterator().hasNext());
                assertTrue(findAll(AirExplode.class).size >= 2);
            }
        }
        // the player shoots the rest down
        while (findAll(Label.class).size == 1) {
            assertTrue(frame++ < 60 * 61);
            for (EnemyWeapon enemy : level.getEnemyWeapons()) {
                level.hitEnemyWeapon(enemy, 100);
            }
            frames(1);
        }
        Label result = findAll(Label.class).get(1);
        assertTrue(result.getText().toString().startsWith("YOU WIN"));
        assertTrue(level.getCar().isBusy());
        // Saved money is the starting amount plus what the level paid.
        assertEquals(Level.START_MONEY + money(), data.getMoney());
        assertTrue(money() > Level.WIN_BONUS);
        assertEquals("3,3,300,2,1", data.getTaskData(0));
        assertTrue(reported.contains(AdInterface.GAMEOVER_SCENE));
        // The last Button is OK, and the code after GAMEOVER_SCENE must be OK_BUTTON.
        click(findAll(Button.class).peek());
        frames(1);
        assertEquals(AdInterface.OK_BUTTON, (int) reported.get(reported.indexOf(AdInterface.GAMEOVER_SCENE) + 1));
        assertTrue(game.getScreen() instanceof MainScreen);
    }

    @Test
    public void laserDestroysEnemyRocketAndEnemyFireDestroysTheCar() {
        open(WeaponType.LaserLauncher, 1);
        Actor beam = ((Group) find(LaserLauncher.class).getChildren().get(1)).getChildren().get(1);
        float health = level.getCar().getHealth();
        int frame = 0;
        while (money() == 0) {
            // Taps on the enemy rocket once its centre is left of x 700, aiming the laser at it;
            // each tap costs three frames.
            EnemyRocket rocket = find(EnemyRocket.class);
            if (rocket != null && centre(rocket).x < 700) {
                tap(centre(rocket).x, centre(rocket).y);
            } else {
                frames(1);
            }
            assertTrue(++frame < 1000);
        }
        // the beam ended on the rocket it destroyed
        assertTrue(beam.isVisible() && beam.getWidth() < 1000);
        // A tap at (80, 440) re-aims the laser before the car is left to take fire until it is
        // destroyed.
        tap(80, 440);
        health = level.getCar().getHealth();
        // Health is compared from frame to frame, with a cap of 60 seconds.
        while (level.getCar().isBusy()) {
            frames(1);
            float drop = health - level.getCar().getHealth();
            health = level.getCar().getHealth();
            // hurt by the enemy gun, a grenade or a rocket
            assertTrue(drop == 0 || health == 0 || Arrays.asList(5f, 30f, 35f, 40f, 45f).contains(drop));
            assertTrue(++frame < 60 * 60);
        }
        Vector2 car = centre(level.getCar());
        boolean exploded = false;
        // A ground explosion within one unit of the car's centre, with the car hidden, marks its
        // destruction.
        for (GroundExplode explode : findAll(GroundExplode.class)) {
            exploded |= centre(explode).epsilonEquals(car, 1);
        }
        assertTrue(exploded && !((Actor) level.getCar()).isVisible());
        // For 70 frames after the car is gone, the beam never shows.
        for (int i = 0; i < 70; i++) {
            frames(1);
            assertFalse(beam.isVisible());
        }
        assertTrue(findAll(Label.class).get(1).getText().toString().startsWith("YOU LOSE"));
        // The loss still saves the money earned on top of the starting amount.
        assertEquals(Level.START_MONEY + money(), DataPreferences.getInstance().getMoney());
        assertTrue(reported.contains(AdInterface.GAMEOVER_SCENE));
    }
}
