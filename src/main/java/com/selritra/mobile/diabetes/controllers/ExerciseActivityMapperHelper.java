/*
 * Translates an integer activity code, matched against the TYPE_GOOGLE_FIT_ constants, into a
 * five-digit activity code between 30001 and 30123. The single static method tests the input
 * against each constant in turn and returns the value set by the branch that matches. It keeps no
 * state. An input that matches no constant gets 30123, the same result as the constant 0.
 */
package com.selritra.mobile.diabetes.controllers;

public class ExerciseActivityMapperHelper {
	
	/**
	 * Input codes accepted by getMappedActivityTpe. All 55 hold distinct values, so at most one
	 * branch can match a given input, and the order of the tests doesn't change the result. The
	 * list is not in numeric order; for example, SOFTBALL 65 sits between PILATES 48 and
	 * RACQUETBALL 50.
	 */
	public static final int TYPE_GOOGLE_FIT_BIKING = 8;
	public static final int TYPE_GOOGLE_FIT_WALKING = 79;
	public static final int TYPE_GOOGLE_FIT_RUNNING = 56;
	public static final int TYPE_GOOGLE_FIT_BADMINTON = 2;
	public static final int TYPE_GOOGLE_FIT_BASEBALL = 4;
	public static final int TYPE_GOOGLE_FIT_BASKETBALL = 5;
	/**
	 * 0 is a real input here, not a sentinel: it has its own branch, which yields the same 30123
	 * as the fallback.
	 */
	public static final int TYPE_GOOGLE_FIT_OTHER_UNCLASSIFIED_FITNESS_ACTIVITY = 0;	
	public static final int TYPE_GOOGLE_FIT_STATIONARY_BIKING = 9;
	public static final int TYPE_GOOGLE_FIT_BOXING = 11;
	public static final int TYPE_GOOGLE_FIT_CALISTHENICS = 13;
	public static final int TYPE_GOOGLE_FIT_CRICKET = 14;
	public static final int TYPE_GOOGLE_FIT_DANCING = 16;
	public static final int TYPE_GOOGLE_FIT_ELLIPTICAL = 25;
	public static final int TYPE_GOOGLE_FIT_FENCING = 27;
	public static final int TYPE_GOOGLE_FIT_FOOTBALL_AMERICAN = 28;
	public static final int TYPE_GOOGLE_FIT_FOOTBALL_AUSTRALIAN = 29;
	public static final int TYPE_GOOGLE_FIT_FRISBEE = 31;
	public static final int TYPE_GOOGLE_FIT_GOLF = 32;
	public static final int TYPE_GOOGLE_FIT_GUIDED_BREATHING = 33;
	public static final int TYPE_GOOGLE_FIT_GYMNASTICS = 34;
	public static final int TYPE_GOOGLE_FIT_HANDBALL = 35;
	public static final int TYPE_GOOGLE_FIT_HIIT = 36;
	public static final int TYPE_GOOGLE_FIT_HIKING = 37;
	public static final int TYPE_GOOGLE_FIT_ICE_SKATING = 39;
	public static final int TYPE_GOOGLE_FIT_MARTIAL_ARTS = 44;
	public static final int TYPE_GOOGLE_FIT_PARAGLIDING = 47;
	public static final int TYPE_GOOGLE_FIT_PILATES = 48;
	public static final int TYPE_GOOGLE_FIT_SOFTBALL = 65;
	public static final int TYPE_GOOGLE_FIT_RACQUETBALL = 50;
	public static final int TYPE_GOOGLE_FIT_ROCK_CLIMBING = 51;
	public static final int TYPE_GOOGLE_FIT_ROWING = 53;
	public static final int TYPE_GOOGLE_FIT_ROWING_MACHINE = 54;
	public static final int TYPE_GOOGLE_FIT_RUGBY = 55;
	public static final int TYPE_GOOGLE_FIT_RUNNING_TREADMILL = 57;
	public static final int TYPE_GOOGLE_FIT_SAILING = 58;
	public static final int TYPE_GOOGLE_FIT_SCUBA_DIVING = 59;
	public static final int TYPE_GOOGLE_FIT_SKATING = 60;
	public static final int TYPE_GOOGLE_FIT_SKIING = 61;
	public static final int TYPE_GOOGLE_FIT_SNOWBOARDING = 62;
	public static final int TYPE_GOOGLE_FIT_SNOWSHOEING = 63;
	public static final int TYPE_GOOGLE_FIT_SQUASH = 66;
	public static final int TYPE_GOOGLE_FIT_STAIR_CLIMBING = 68;
	public static final int TYPE_GOOGLE_FIT_STAIR_CLIMBING_MACHINE = 69;
	public static final int TYPE_GOOGLE_FIT_STRENGTH_TRAINING = 70;
	public static final int TYPE_GOOGLE_FIT_SURFING = 72;
	public static final int TYPE_GOOGLE_FIT_SWIMMING_OPEN_WATER = 73;
	public static final int TYPE_GOOGLE_FIT_SWIMMING_SWIMMING_POOL = 74;
	public static final int TYPE_GOOGLE_FIT_TABLE_TENNIS_PING_PONG = 75;
	public static final int TYPE_GOOGLE_FIT_TENNIS = 76;
	public static final int TYPE_GOOGLE_FIT_VOLLEYBALL = 78;
	public static final int TYPE_GOOGLE_FIT_WATERPOLO = 80;
	public static final int TYPE_GOOGLE_FIT_WEIGHTLIFTING= 81;
	public static final int TYPE_GOOGLE_FIT_WHEELCHAIR= 82;
	public static final int TYPE_GOOGLE_FIT_YOGA= 83;
	public static final int TYPE_GOOGLE_FIT_SKATEBOARDING =84;
	
	/**
	 * Has exactly one branch per constant above. Outputs follow no formula of the input: BIKING 8
	 * gives 30001, STATIONARY_BIKING 9 gives 30018 and WALKING 79 gives 30007, so each pair must
	 * be listed.
	 */
	public static int getMappedActivityTpe(int googleFitActivityType) {
		// Assigned on every path, including the final else, so the return below always has a
		// value.
		int selritraActivityType;
		if(googleFitActivityType == TYPE_GOOGLE_FIT_BIKING) {
			selritraActivityType = 30001;
		}

		else if(googleFitActivityType == TYPE_GOOGLE_FIT_WALKING) {
			selritraActivityType = 30007;
		}
		else if(googleFitActivityType == TYPE_GOOGLE_FIT_RUNNING) {
			selritraActivityType = 30008;
		} 
		else if(googleFitActivityType == TYPE_GOOGLE_FIT_BADMINTON) {
			selritraActivityType = 30010;
		} 
		else if(googleFitActivityType == TYPE_GOOGLE_FIT_BASEBALL) {
			selritraActivityType = 30011;
		} 
		else if(googleFitActivityType == TYPE_GOOGLE_FIT_BASKETBALL) {
			selritraActivityType = 30012;
		} 
		else if(googleFitActivityType == TYPE_GOOGLE_FIT_OTHER_UNCLASSIFIED_FITNESS_ACTIVITY) {
			// Same value as the final else, so code 0 and an unmatched code give the same result.
			selritraActivityType = 30123;
		} 
		else if(googleFitActivityType == TYPE_GOOGLE_FIT_STATIONARY_BIKING) {
			selritraActivityType = 30018;
		} 
		else if(googleFitActivityType == TYPE_GOOGLE_FIT_BOXING) {
			selritraActivityType = 30020;
		} 
		else if(googleFitActivityType == TYPE_GOOGLE_FIT_CALISTHENICS) {
			selritraActivityType = 30021;
		} 
		else if(googleFitActivityType == TYPE_GOOGLE_FIT_CRICKET) {
			selritraActivityType = 30023;
		} 
		else if(googleFitActivityType == TYPE_GOOGLE_FIT_DANCING) {
			selritraActivityType = 30024;
		} 
		else if(googleFitActivityType == TYPE_GOOGLE_FIT_ELLIPTICAL) {
			selritraActivityType = 30025;
		} 
		else if(googleFitActivityType == TYPE_GOOGLE_FIT_FENCING) {
			selritraActivityType = 30026;
		} 
		else if(googleFitActivityType == TYPE_GOOGLE_FIT_FOOTBALL_AMERICAN) {
			selritraActivityType = 30027;
		} 	
		else if(googleFitActivityType == TYPE_GOOGLE_FIT_FOOTBALL_AUSTRALIAN) {
			selritraActivityType = 30028;
		} 
		else if(googleFitActivityType == TYPE_GOOGLE_FIT_FRISBEE) {
			selritraActivityType = 30030;
		} 
		else if(googleFitActivityType == TYPE_GOOGLE_FIT_GOLF) {
			selritraActivityType = 30032;
		} 
		else if(googleFitActivityType == TYPE_GOOGLE_FIT_GYMNASTICS) {
			selritraActivityType = 30033;
		} 
		else if(googleFitActivityType == TYPE_GOOGLE_FIT_HANDBALL) {
			selritraActivityType = 30034;
		} 
		else if(googleFitActivityType == TYPE_GOOGLE_FIT_HIKING) {
			selritraActivityType = 30035;
		} 
		else if(googleFitActivityType == TYPE_GOOGLE_FIT_MARTIAL_ARTS) {
			selritraActivityType = 30044;
		} 
		else if(googleFitActivityType == TYPE_GOOGLE_FIT_PARAGLIDING) {
			selritraActivityType = 30048;
		} 
		else if(googleFitActivityType == TYPE_GOOGLE_FIT_PILATES) {
			selritraActivityType = 30049;
		} 
		else if(googleFitActivityType == TYPE_GOOGLE_FIT_RACQUETBALL) {
			selritraActivityType = 30051;
		} 
		else if(googleFitActivityType == TYPE_GOOGLE_FIT_ROCK_CLIMBING) {
			selritraActivityType = 30052;
		} 
		else if(googleFitActivityType == TYPE_GOOGLE_FIT_ROWING) {
			selritraActivityType = 30053;
		} 
		else if(googleFitActivityType == TYPE_GOOGLE_FIT_ROWING_MACHINE) {
			selritraActivityType = 30054;
		} 
		else if(googleFitActivityType == TYPE_GOOGLE_FIT_RUGBY) {
			selritraActivityType = 30055;
		} 
		else if(googleFitActivityType == TYPE_GOOGLE_FIT_RUNNING_TREADMILL) {
			selritraActivityType = 30058;
		} 
		else if(googleFitActivityType == TYPE_GOOGLE_FIT_SAILING) {
			selritraActivityType = 30059;
		} 
		else if(googleFitActivityType == TYPE_GOOGLE_FIT_SCUBA_DIVING) {
			selritraActivityType = 30060;
		} 
		else if(googleFitActivityType == TYPE_GOOGLE_FIT_SKATING) {
			// Neighbouring outputs need not follow input order: SKATING 60 maps to 30062 while
			// SKATEBOARDING 84 maps to 30061.
			selritraActivityType = 30062;
		} 
		else if(googleFitActivityType == TYPE_GOOGLE_FIT_SKATEBOARDING) {
			selritraActivityType = 30061;
		}
		else if(googleFitActivityType == TYPE_GOOGLE_FIT_SKIING) {
			selritraActivityType = 30065;
		}
		else if(googleFitActivityType == TYPE_GOOGLE_FIT_SNOWBOARDING) {
			selritraActivityType = 30073;
		}
		else if(googleFitActivityType == TYPE_GOOGLE_FIT_SNOWSHOEING) {
			selritraActivityType = 30075;
		}

		else if(googleFitActivityType == TYPE_GOOGLE_FIT_SQUASH) {
			selritraActivityType = 30076;
		}
		
		else if(googleFitActivityType == TYPE_GOOGLE_FIT_STAIR_CLIMBING) {
			selritraActivityType = 30077;
		}

		else if(googleFitActivityType == TYPE_GOOGLE_FIT_STAIR_CLIMBING_MACHINE) {
			selritraActivityType = 30078;
		}
		else if(googleFitActivityType == TYPE_GOOGLE_FIT_STRENGTH_TRAINING) {
			selritraActivityType = 30080;
		}

		else if(googleFitActivityType == TYPE_GOOGLE_FIT_SURFING) {
			selritraActivityType = 30081;
		}
		else if(googleFitActivityType == TYPE_GOOGLE_FIT_SWIMMING_OPEN_WATER) {
			// Open water 73 gives 30084 and pool 74 gives 30083, the reverse of the input order.
			selritraActivityType = 30084;
		}
		else if(googleFitActivityType == TYPE_GOOGLE_FIT_SWIMMING_SWIMMING_POOL) {
			selritraActivityType = 30083;
		}

		else if(googleFitActivityType == TYPE_GOOGLE_FIT_TABLE_TENNIS_PING_PONG) {
			selritraActivityType = 30085;
		}
		else if(googleFitActivityType == TYPE_GOOGLE_FIT_TENNIS) {
			selritraActivityType = 30087;
		}

		else if(googleFitActivityType == TYPE_GOOGLE_FIT_VOLLEYBALL) {
			selritraActivityType = 30089;
		}
		else if(googleFitActivityType == TYPE_GOOGLE_FIT_WATERPOLO) {
			selritraActivityType = 30096;
		}
		else if(googleFitActivityType == TYPE_GOOGLE_FIT_WEIGHTLIFTING) {
			selritraActivityType = 30097;
		}

		else if(googleFitActivityType == TYPE_GOOGLE_FIT_WHEELCHAIR) {
			selritraActivityType = 30098;
		}
		else if(googleFitActivityType == TYPE_GOOGLE_FIT_YOGA) {
			selritraActivityType = 30100;
		}
		else if(googleFitActivityType == TYPE_GOOGLE_FIT_ICE_SKATING) {
			// ICE_SKATING, HIIT, GUIDED_BREATHING and SOFTBALL are tested last. They map to the
			// highest codes below the fallback: 30104, 30114, 30122 and 30120.
			selritraActivityType = 30104;
		}
		else if(googleFitActivityType == TYPE_GOOGLE_FIT_HIIT) {
			selritraActivityType = 30114;
		}
		else if(googleFitActivityType == TYPE_GOOGLE_FIT_GUIDED_BREATHING) {
			selritraActivityType = 30122;
		}
		else if(googleFitActivityType == TYPE_GOOGLE_FIT_SOFTBALL) {
			selritraActivityType = 30120;
		} 
	
		else {
			// Any other value, such as a negative code or 1, falls back to 30123. A caller
			// therefore can't tell an unmatched input from code 0 by the result alone.
			selritraActivityType = 30123;
		}
		
		// Unknown input never raises an exception; it always returns a code from the table or the
		// fallback.
		return selritraActivityType;
		
	}

}
