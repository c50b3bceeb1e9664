package com.telvovik.roadoffury;

import com.badlogic.gdx.Game;
import com.telvovik.roadoffury.level.EquipInfo;

// SKELETON: to be written
public class RoadOfFury extends Game {
    private AdInterface adInterface;

    public RoadOfFury(AdInterface adInterface) {
        this.adInterface = adInterface;
    }

    @Override
    public void create() {
    }

    public AdInterface getAdInterface() {
        return adInterface;
    }

    public void toMainScreen() {
    }

    public void toEquipScreen() {
    }

    public void toLevelScreen(EquipInfo equipInfo) {
    }
}
