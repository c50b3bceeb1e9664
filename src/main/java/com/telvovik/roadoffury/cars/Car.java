/*
 * Contract for a player car. It covers pooling state (busy, free, reset), shooting, destruction,
 * reactions to the three skills, enemy hits, and health queries.
 */
package com.telvovik.roadoffury.cars;

import com.badlogic.gdx.math.Vector2;
import com.telvovik.roadoffury.skills.energyshield.EnergyShield;
import com.telvovik.roadoffury.skills.sparesdispenser.SparesDispenser;
import com.telvovik.roadoffury.skills.timecompressor.TimeCompressor;

public interface Car {
	public void free();
	/**
	 * busy and free toggle the flag that isBusy reports; the FirstCar implementation only takes
	 * damage while busy.
	 */
	public void busy();
	public boolean isBusy();
	public void reset(Vector2 position);
	public void gunShootAtTarget(float x, float y);
	public void explode();
	public void useEnergyShield(boolean use, EnergyShield energyShield);
	public void useTimeCompressor(TimeCompressor timeCompressor);
	/**
	 * hp is the amount of health to restore, alongside the dispenser actor to show.
	 */
	public void useSparesDispenser(float hp, SparesDispenser sparesDispenser);
	public void hitByEnemyGun(Vector2 hitPoint);
	public void hurt(float damage);
	public float getHealth();
	public float getMaxHealth();
	public boolean isFullHP();
	
}
