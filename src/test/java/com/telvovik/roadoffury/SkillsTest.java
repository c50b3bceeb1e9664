/*
 * Plays a level with chosen skills and no weapons, stepping game time with frames and seconds. It
 * checks each skill button's use count, the actors a skill spawns, and when they are gone. open
 * must run first, because the helpers and tests read the LevelScreen it stores. hurts lands a real
 * hit, so each call the skill does not block costs the car 10 health for the rest of the test.
 */
package com.telvovik.roadoffury;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.simple.lib.utils.ActorUtil;
import com.telvovik.roadoffury.cars.Car;
import com.telvovik.roadoffury.level.EquipInfo;
import com.telvovik.roadoffury.level.EquipInfo.SkillType;
import com.telvovik.roadoffury.level.SkillInfo;
import com.telvovik.roadoffury.screen.LevelScreen;
import com.telvovik.roadoffury.screen.skillbutton.DispenserSkillButton;
import com.telvovik.roadoffury.screen.skillbutton.NullSkillButton;
import com.telvovik.roadoffury.screen.skillbutton.SatSkillButton;
import com.telvovik.roadoffury.screen.skillbutton.ShieldSkillButton;
import com.telvovik.roadoffury.screen.skillbutton.TimeSkillButton;
import com.telvovik.roadoffury.screen.skillbutton.UAVSkillButton;
import com.telvovik.roadoffury.skills.energyshield.EnergyShield;
import com.telvovik.roadoffury.skills.satsupport.SatelliteMissile;
import com.telvovik.roadoffury.skills.timecompressor.TimeCompressor;
import com.telvovik.roadoffury.skills.uavstation.UAVGunBullet;
import com.telvovik.roadoffury.skills.uavstation.UAVStation;
import com.telvovik.roadoffury.weapons.minigun.MinigunHitEffect;

import org.junit.Test;

public class SkillsTest extends GameTest {
    private LevelScreen level;

    /** Opens a level, no weapons, with the given skills (null = empty slot) at level 1. */
    private void open(SkillType... skills) {
        EquipInfo equipInfo = new EquipInfo();
        for (int i = 0; i < skills.length; i++) {
            // set replaces an existing slot, so skillArray must already hold one for each skill
            // passed. A null slot shows as a NullSkillButton.
            equipInfo.skillArray.set(i, skills[i] == null ? null : new SkillInfo(skills[i], 1));
        }
        game.toLevelScreen(equipInfo);
        // The cast assumes the level screen is current as soon as toLevelScreen returns.
        level = (LevelScreen) game.getScreen();
    }

    private int money() {
        // The first Label found is read as the money count; parseInt throws if its text is not a
        // plain integer.
        return Integer.parseInt(find(Label.class).getText().toString());
    }

    /** Whether an enemy hit of 10 takes health off the car now. */
    private static boolean hurts(Car car) {
        float health = car.getHealth();
        car.hurt(10);
        return car.getHealth() < health;
    }

    @Test
    public void satSupportSpendsAUseCoolsDownAndItsMissilesDestroyEnemyWeapons() {
        open(SkillType.SatSupport, null, null);
        frames(1);
        // Three slots with two left empty give two NullSkillButtons.
        assertEquals(2, findAll(NullSkillButton.class).size);
        SatSkillButton button = find(SatSkillButton.class);
        // Waits for an enemy weapon so the missiles have a target; this loops for ever if none
        // appears.
        while (level.getEnemyWeapons().size == 0) {
            frames(1);
        }
        frames(6);
        click(button);
        // A use takes one of two: 1 is left now, and 0 after the press that follows the cooldown.
        assertEquals(1, button.getCount());
        assertEquals(5, findAll(SatelliteMissile.class).size);
        seconds(1);
        // the car has no weapons: only the missiles destroy (and pay for) the enemy weapon
        assertTrue(money() > 0);

        click(button);
        // One second after the first use the cooldown still runs, so this press is refused.
        assertEquals(1, button.getCount());
        // 10 s of cooldown from the first use; the enemy holds fire so the bare car lasts
        level.setEnemyTimeScale(0);
        seconds(9);
        // One second plus these nine makes the ten, so this press is taken.
        click(button);
        assertEquals(0, button.getCount());
        seconds(11);
        // With no uses left, even a press after the cooldown fires nothing, as the zero missiles
        // below show.
        click(button);
        assertEquals(0, button.getCount());
        assertEquals(0, findAll(SatelliteMissile.class).size);
    }

    @Test
    public void dispenserHealsUpToMaximumAndShieldBlocksDamageUntilItEnds() {
        open(SkillType.SparesDispenser, SkillType.EnergyShield);
        Car car = level.getCar();
        frames(30);
        // at full health the dispenser keeps its uses
        assertEquals(2, find(DispenserSkillButton.class).getCount());
        car.hurt(30);
        frames(1);
        // once hit, the dispenser button uses itself: 100 back, up to the maximum
        assertEquals(1, find(DispenserSkillButton.class).getCount());
        // A car missing only 30 ends at exactly its maximum, so the 100 is capped.
        assertEquals(car.getMaxHealth(), car.getHealth(), 0);

        click(find(ShieldSkillButton.class));
        assertFalse(hurts(car));
        assertNotNull(find(EnergyShield.class));
        seconds(3.5f);
        assertFalse(hurts(car));
        // The extra 0.6 s brings the total to 4.1 s.
        seconds(0.6f);
        // 4 s at level 1
        assertTrue(hurts(car));
        assertNull(find(EnergyShield.class));
    }

    @Test
    public void timeCompressorSlowsEnemyFireWhileItLasts() {
        open(SkillType.TimeCompressor);
        frames(1);
        click(find(TimeSkillButton.class));
        assertNotNull(find(TimeCompressor.class));
        seconds(3.5f);
        // at half speed the first enemy weapon, due after 2 s, comes after 4 s
        assertEquals(0, level.getEnemyWeapons().size);
        seconds(0.6f);
        assertEquals(1, level.getEnemyWeapons().size);
        seconds(1);
        // 5 s at level 1
        assertNull(find(TimeCompressor.class));
        // When the compressor ends, the enemy time scale is back at 1.
        assertEquals(1, level.getEnemyTimeScale(), 0);
    }

    @Test
    public void uavFiresAtEnemyWeaponsWhileItLasts() {
        open(SkillType.UAVStation);
        frames(1);
        click(find(UAVSkillButton.class));
        assertNotNull(find(UAVStation.class));
        // Loops for ever if the drone never fires.
        while (find(UAVGunBullet.class) == null) {
            frames(1);
        }
        // the first shot, at the first enemy weapon, hits it in the air (the road's top is 60)
        UAVGunBullet bullet = find(UAVGunBullet.class);
        // Steps frames while isBusy holds, so the hit effect read below is the one this bullet
        // left.
        while (bullet.isBusy()) {
            frames(1);
        }
        assertTrue(ActorUtil.getCenter(find(MinigunHitEffect.class)).y > 100);
        seconds(6);
        // 8 s at level 1: the drone is gone and fires no more
        assertNull(find(UAVStation.class));
        seconds(2);
        // The extra 2 s let bullets already in flight finish, so none remain.
        assertEquals(0, findAll(UAVGunBullet.class).size);
    }
}
