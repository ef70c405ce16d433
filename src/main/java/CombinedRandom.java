/*
 * Generates pseudo-random doubles in [0,1) from a state of four base-4096 digits, using a linear
 * congruential step. Each nextDouble call multiplies the state by a fixed four-digit multiplier,
 * keeps the low four digits with carries, and reads them as a fraction. The constructor draws four
 * seeds from java.util.Random, shrinks each to at most 10000 and passes them to both seed and
 * seedShared. seed fills the instance arrays and seedShared fills a parallel static set.
 * nextDouble advances only the instance state, and nextInt and nextIntInRange build on it.
 */
import java.util.Random;

// Multi-word linear congruential generator with an instance and a shared static state

public class CombinedRandom {

	/**
	 * Static counterpart of state, written only by seedShared; the digits sit in slots 1 to 4.
	 */
	static int[] seedState = new int[] { 0, 0, 0, 0, 1 };
	static double seedScale,
		seedScaleSquared,
		seedScaleCubed,
		seedScaleQuartic,
		seedModulus;

	static int[] seedCurrent = new int[5],
		seedMultiplier = new int[5];

	/**
	 * Seed digits in slots 1 to 4; the shown methods do not read slot 0 of any of these arrays.
	 */
	int[] state = new int[] { 0, 0, 0, 0, 1 };

	double scale,
		scaleSquared,
		scaleCubed,
		scaleQuartic,
		modulus;

	int[] current = new int[5],
		multiplier = new int[5];

	public static boolean stopFlag;

	public CombinedRandom() {
	boolean stop = CombinedRandom.stopFlag;
		long start = System.currentTimeMillis();
		while (System.currentTimeMillis() - start < 10) {
			// delay a bit
			if (stop) break;
		}
		Random random = new Random();
		int[] seeds = new int[4];
		int i = 0;
		while (i < 4) {
			seeds[i] = random.nextInt();
			// Divides by 10 until the magnitude is at most 10000, e.g. 123456789 ends as 1234.
			while (Math.abs(seeds[i]) > 10000) {
				seeds[i] /= 10;
				if (stop) break;
			}
			i++;
			if (stop) break;
		}
		// Both get the same absolute seeds, but seed rewrites the fourth one before storing it and
		// seedShared stores it as given.
		seed(Math.abs(seeds[0]), Math.abs(seeds[1]), Math.abs(seeds[2]), Math.abs(seeds[3]));
		seedShared(Math.abs(seeds[0]), Math.abs(seeds[1]), Math.abs(seeds[2]), Math.abs(seeds[3]));
	
	}

	/**
	 * Computes the low four base-4096 digits of current × multiplier, with digit 1 most
	 * significant. Column sums are reduced from digit 4 upward, and each quotient is carried into
	 * the next column; the carry out of digit 1 is dropped. From current (0,0,0,1) the new digits
	 * equal the multiplier, giving about 502/4096 ≈ 0.1226.
	 */
	public double nextDouble() {
	boolean stop = CombinedRandom.stopFlag;
		int[] product = new int[5];
		product[1] = current[1] * multiplier[4] + current[2] * multiplier[3] + current[3] * multiplier[2] + current[4] * multiplier[1];
		product[2] = current[2] * multiplier[4] + current[3] * multiplier[3] + current[4] * multiplier[2];
		product[3] = current[3] * multiplier[4] + current[4] * multiplier[3];
		product[4] = current[4] * multiplier[4];
		current[4] = product[4] % (int)modulus;
		product[3] += (int)(product[4] / modulus);
		current[3] = product[3] % (int)modulus;
		product[2] += (int)(product[3] / modulus);
		current[2] = product[2] % (int)modulus;
		current[1] = ((int)(product[1] + product[2] / modulus)) % (int)modulus;
		double result = scale * current[1] + scaleSquared * current[2] + scaleCubed * current[3] + scaleQuartic * current[4];
		if (stop) Base.flag = !Base.flag;
		return result;

	}

	public int nextInt(int i) {

		// Truncates toward zero, so for positive i the result lies in 0..i-1.
		return (int)(nextDouble() * i);
	
	}

	/**
	 * Both bounds are inclusive: (3,5) calls nextInt(3) and returns 3, 4 or 5.
	 */
	public int nextIntInRange(int min, int max) {

		if (min == max)
			return min;
		return min + nextInt(max - min + 1);
	
	}

	public void seed(int seed1, int seed2, int seed3, int seed4) {
	boolean stop = CombinedRandom.stopFlag;
		state[1] = seed1;
		state[2] = seed2;
		state[3] = seed3;
		// Makes the fourth seed odd, then lowers it in steps of 500 until it is below 10000; e.g.
		// 6000 becomes 12001 and then 9501.
		seed4 = 2 * seed4 + 1;
		while (seed4 >= 10000) {
			seed4 -= 500;
			if (stop) break;
		}
		state[4] = seed4;
		multiplier[1] = 502;
		multiplier[2] = 1521;
		multiplier[3] = 4071;
		multiplier[4] = 2107;
		current[1] = 0;
		current[2] = 0;
		current[3] = 0;
		current[4] = 1;
		// The base is 4096, and the scale powers weight digit k by 4096^-k.
		modulus = Math.pow(2, 12);
		scale = Math.pow(2, -12);
		scaleSquared = scale * scale;
		scaleCubed = scale * scaleSquared;
		scaleQuartic = scale * scaleCubed;
		int i = 1;
		while (i <= 4) {
			current[i] = state[i];
			i++;
			if (stop) break;
		}
		// Forces the lowest digit to be odd, e.g. 1234 becomes 1235.
		current[4] = 2 * (current[4] / 2) + 1;
		if (Base.flag) CombinedRandom.stopFlag = !stop;
	
	}

	public static void seedShared(int seed1, int seed2, int seed3, int seed4) {
	boolean stop = CombinedRandom.stopFlag;
		seedState[1] = seed1;
		seedState[2] = seed2;
		seedState[3] = seed3;
		seedState[4] = seed4;
		seedMultiplier[1] = 502;
		seedMultiplier[2] = 1521;
		seedMultiplier[3] = 4071;
		seedMultiplier[4] = 2107;
		seedCurrent[1] = 0;
		seedCurrent[2] = 0;
		seedCurrent[3] = 0;
		seedCurrent[4] = 1;
		seedModulus = Math.pow(2, 12);
		seedScale = Math.pow(2, -12);
		seedScaleSquared = seedScale * seedScale;
		seedScaleCubed = seedScale * seedScaleSquared;
		seedScaleQuartic = seedScale * seedScaleCubed;
		int i = 1;
		while (i <= 4) {
			seedCurrent[i] = seedState[i];
			i++;
			if (stop) break;
		}
		seedCurrent[4] = 2 * (seedCurrent[4] / 2) + 1;
	
	}

}
