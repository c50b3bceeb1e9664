/*
 * Tests the equip scene reached from the main scene's PLAY button: saved levels shown on its
 * labels, selecting an item apart from ticking its check box, buying unlocks and upgrades, the
 * three weapon slots, and GO carrying only checked, unlocked equipment into a level. Each test
 * writes levels to DataPreferences before open, so the scene reads them as it is built. Items and
 * buttons are indexed in the depth-first order in which GameTest finds actors.
 */
package com.telvovik.roadoffury;

import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.telvovik.roadoffury.data.DataPreferences;
import com.telvovik.roadoffury.level.EquipInfo.SkillType;
import com.telvovik.roadoffury.level.EquipInfo.WeaponType;
import com.telvovik.roadoffury.screen.LevelScreen;
import com.telvovik.roadoffury.screen.MainScreen;
import com.telvovik.roadoffury.screen.equip.EquipCheckBox;
import com.telvovik.roadoffury.screen.equip.EquipIcon;
import com.telvovik.roadoffury.screen.equip.EquipItem;
import com.telvovik.roadoffury.screen.equip.LevelLabel;
import com.telvovik.roadoffury.screen.skillbutton.NullSkillButton;
import com.telvovik.roadoffury.screen.skillbutton.ShieldSkillButton;
import com.telvovik.roadoffury.weapons.grenadelauncher.GrenadeLauncher;
import com.telvovik.roadoffury.weapons.guidedmissiles.GuidedMissiles;
import com.telvovik.roadoffury.weapons.laserlauncher.LaserLauncher;
import com.telvovik.roadoffury.weapons.minigun.Minigun;
import com.telvovik.roadoffury.weapons.rocketlauncher.RocketLauncher;

import org.junit.Test;

public class EquipScreenTest extends GameTest {
    private Array<EquipItem> items;
    /** Buy (UNLOCK/UPGRADE), BACK, GO. */
    private Array<Button> buttons;

    /** Opens the equip scene with PLAY. */
    private void open() {
        game.toMainScreen();
        // findAll walks the Stage set as input processor, so the search waits one frame after the
        // scene change.
        frames(1);
        click(findAll(Button.class).peek());
        // These are captured once, right after entering, and the test indexes them later, so
        // actors added afterwards are not in them.
        items = findAll(EquipItem.class);
        buttons = findAll(Button.class);
    }

    /**
     * Searched anew on each call, unlike items, so it sees the check boxes as they are when asked.
     */
    private EquipCheckBox box(int i) {
        return findAll(EquipCheckBox.class).get(i);
    }

    private String text(Label label) {
        return label.getText().toString();
    }

    @Test
    public void savedLevelsShowAndLockedItemsIgnoreChecks() {
        DataPreferences data = DataPreferences.getInstance();
        data.setWeaponLevel(WeaponType.LaserLauncher, 3);
        open();
        assertTrue(reported.contains(AdInterface.PLAY_BUTTON));
        assertTrue(reported.contains(AdInterface.EQUIP_SCENE));
        assertEquals("Lv.3", text(findAll(LevelLabel.class).get(3)));
        assertEquals("Lv.0", text(findAll(LevelLabel.class).get(1)));
        // Item 0 starts both equipped and selected.
        assertTrue(box(0).isCheck());
        assertTrue(items.get(0).isCheck());

        // Clicking an icon moves the selection to item 1 without touching item 0's check box, and
        // ticking the box of item 1, which is at level 0, is refused.
        click(findAll(EquipIcon.class).get(1));
        click(box(1));
        assertFalse(box(1).isCheck());
        assertTrue(items.get(1).isCheck());
        assertFalse(items.get(0).isCheck());
        assertTrue(box(0).isCheck());

        click(buttons.get(1));
        assertTrue(game.getScreen() instanceof MainScreen);
        assertTrue(reported.contains(AdInterface.BACK_BUTTON));
    }

    @Test
    public void unlockAndUpgradeSpendThePriceAndSaveTheLevelUntilTheMoneyRunsOut() {
        DataPreferences data = DataPreferences.getInstance();
        open();
        click(items.get(6));
        // With fresh preferences, buying item 6 unlocks the energy shield at level 1 and leaves
        // 700; the price label then shows the cost of the next upgrade.
        click(buttons.first());
        assertEquals(700, data.getMoney());
        assertEquals(1, data.getSkillLevel(SkillType.EnergyShield));
        assertFalse(items.get(6).isLock());
        assertEquals("Money: 700", text(findAll(Label.class).get(0)));
        assertEquals("Price: 600", text(findAll(Label.class).get(1)));

        // The first click pays 600 and reaches level 2; the second finds only 100 left and changes
        // nothing.
        click(buttons.first());
        click(buttons.first());
        assertEquals(100, data.getMoney());
        assertEquals(2, data.getSkillLevel(SkillType.EnergyShield));
        assertEquals("Lv.2", text(findAll(LevelLabel.class).get(6)));
        assertTrue(reported.contains(AdInterface.BUTTON_CLICKED));
    }

    @Test
    public void threeWeaponSlotsLimitWhatIsEquippedAndGoTakesTheCheckedItemsIntoTheLevel() {
        DataPreferences data = DataPreferences.getInstance();
        data.setWeaponLevel(WeaponType.GrenadeLauncher, 1);
        data.setWeaponLevel(WeaponType.GuidedMissiles, 1);
        data.setWeaponLevel(WeaponType.LaserLauncher, 1);
        data.setSkillLevel(SkillType.EnergyShield, 2);
        open();
        Array<EquipIcon> icons = findAll(EquipIcon.class);
        // Icons 1 and 3 join the default item 0 and fill the three weapon slots, so icon 2 cannot
        // check its box until box 0 is cleared.
        click(icons.get(1));
        click(icons.get(3));
        click(icons.get(2));
        assertFalse(box(2).isCheck());
        click(box(0));
        click(icons.get(2));
        assertTrue(box(2).isCheck());
        click(icons.get(6));
        // Locked: its check box is ignored, so no button for it in the level.
        click(box(5));

        click(buttons.get(2));
        assertTrue(game.getScreen() instanceof LevelScreen);
        assertTrue(reported.contains(AdInterface.GO_BUTTON));
        assertNull(find(Minigun.class));
        assertNull(find(RocketLauncher.class));
        assertNotNull(find(GrenadeLauncher.class));
        assertNotNull(find(GuidedMissiles.class));
        assertNotNull(find(LaserLauncher.class));
        // Shield level 2: one use more than the base 2.
        assertEquals(3, find(ShieldSkillButton.class).getCount());
        assertEquals(2, findAll(NullSkillButton.class).size);
    }
}
