package com.telvovik.roadoffury.cars;

//car控制器
public class CarControler {
	/**
	 * Holds no state; shooting is forwarded straight to the car's guns.
	 */
	private Car car;
	
	public CarControler(Car car) {
		this.car = car;
	}
	
	/**
	 * Lets the car's guns shoot at the given target.
	 */
	public void shootAtTarget(float x, float y) {
		car.gunShootAtTarget(x, y);
	}
}
