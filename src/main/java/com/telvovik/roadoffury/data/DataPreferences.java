/*
 * A lazily created singleton over one libGDX Preferences file. Every setter flushes at once, so
 * each change is on disk before the next call. Every getter falls back to a default when its key
 * was never written. Keys join a prefix to the enum constant's name, so renaming a constant leaves
 * its saved level behind.
 */
package com.telvovik.roadoffury.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.telvovik.roadoffury.level.EquipInfo;
import com.telvovik.roadoffury.level.Level;

/**
 * The saved game, in one libGDX Preferences: item levels (0 is locked), the money and the six
 * daily-task records.
 */
public class DataPreferences {
    private static final String NAME = "roadoffury";
    /** Per task, in the order of Task1..Task6: the target and the reward. */
    private static final int[][] TASKS = {
            {10, 200}, {10, 200}, {3, 300}, {5, 200}, {500, 300}, {5, 200}
    };

    private static DataPreferences instance;
    private Preferences preferences;

    public static DataPreferences getInstance() {
        if (instance == null) {
            instance = new DataPreferences();
        }
        return instance;
    }

    private DataPreferences() {
        preferences = Gdx.app.getPreferences(NAME);
    }

    public int getWeaponLevel(EquipInfo.WeaponType weaponType) {
        // Only the Minigun defaults to level 1, so a fresh save always has one weapon already
        // unlocked.
        return preferences.getInteger("weapon" + weaponType.name(),
                weaponType == EquipInfo.WeaponType.Minigun ? 1 : 0);
    }

    public void setWeaponLevel(EquipInfo.WeaponType weaponType, int level) {
        preferences.putInteger("weapon" + weaponType.name(), level).flush();
    }

    public int getSkillLevel(EquipInfo.SkillType skillType) {
        return preferences.getInteger("skill" + skillType.name(), 0);
    }

    public void setSkillLevel(EquipInfo.SkillType skillType, int level) {
        preferences.putInteger("skill" + skillType.name(), level).flush();
    }

    public int getMoney() {
        // The first read of a new save gives Level.START_MONEY, which is 1000.
        return preferences.getInteger("money", Level.START_MONEY);
    }

    public void setMoney(int money) {
        preferences.putInteger("money", money).flush();
    }

    /**
     * "index,target,money,state,current": at first row i holds task i + 1, the first row
     * unlocked (state 1) and the others locked (state 0).
     */
    public String getTaskData(int itemIndex) {
        // An itemIndex outside 0..5 throws before the preferences are read. With nothing saved,
        // index 2 gives "3,3,300,0,0".
        int[] task = TASKS[itemIndex];
        return preferences.getString("task" + itemIndex,
                (itemIndex + 1) + "," + task[0] + "," + task[1] + "," + (itemIndex == 0 ? 1 : 0) + ",0");
    }

    public void setTaskData(int itemIndex, String taskData) {
        preferences.putString("task" + itemIndex, taskData).flush();
    }
}
