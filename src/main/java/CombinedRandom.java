import java.util.Random;

// Multi-word linear congruential generator with an instance and a shared static state

public class CombinedRandom {

	static int[] seedState = new int[] { 0, 0, 0, 0, 1 };
	static double seedScale,
		seedScaleSquared,
		seedScaleCubed,
		seedScaleQuartic,
		seedModulus;

	static int[] seedCurrent = new int[5],
		seedMultiplier = new int[5];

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
	boolean s = CombinedRandom.stopFlag;
		long start = System.currentTimeMillis();
		while (System.currentTimeMillis() - start < 10) {
			// delay a bit
			if (s) break;
		}
		Random random = new Random();
		int[] seeds = new int[4];
		int i = 0;
		while (i < 4) {
			seeds[i] = random.nextInt();
			while (Math.abs(seeds[i]) > 10000) {
				seeds[i] /= 10;
				if (s) break;
			}
			i++;
			if (s) break;
		}
		seed(Math.abs(seeds[0]), Math.abs(seeds[1]), Math.abs(seeds[2]), Math.abs(seeds[3]));
		seedShared(Math.abs(seeds[0]), Math.abs(seeds[1]), Math.abs(seeds[2]), Math.abs(seeds[3]));
	
	}

	public double nextDouble() {
	boolean s = CombinedRandom.stopFlag;
		int[] ai = new int[5];
		ai[1] = current[1] * multiplier[4] + current[2] * multiplier[3] + current[3] * multiplier[2] + current[4] * multiplier[1];
		ai[2] = current[2] * multiplier[4] + current[3] * multiplier[3] + current[4] * multiplier[2];
		ai[3] = current[3] * multiplier[4] + current[4] * multiplier[3];
		ai[4] = current[4] * multiplier[4];
		current[4] = ai[4] % (int)modulus;
		ai[3] += (int)(ai[4] / modulus);
		current[3] = ai[3] % (int)modulus;
		ai[2] += (int)(ai[3] / modulus);
		current[2] = ai[2] % (int)modulus;
		current[1] = ((int)(ai[1] + ai[2] / modulus)) % (int)modulus;
		double result = scale * (double)current[1] + scaleSquared * (double)current[2] + scaleCubed * (double)current[3] + scaleQuartic * (double)current[4];
		if (s) Base.flag = !Base.flag;
		return result;

	}

	public int nextInt(int i) {

		return (int)(nextDouble() * (double)i);
	
	}

	public int nextIntInRange(int min, int max) {

		if (min == max)
			return min;
		return min + nextInt(max - min + 1);
	
	}

	public void seed(int seed1, int seed2, int seed3, int seed4) {
	boolean s = CombinedRandom.stopFlag;
		state[1] = seed1;
		state[2] = seed2;
		state[3] = seed3;
		seed4 = 2 * seed4 + 1;
		while (seed4 >= 10000) {
			seed4 -= 500;
			if (s) break;
		}
		state[4] = seed4;
		multiplier[1] = 502;
		multiplier[2] = 1521;
		multiplier[3] = 4071;
		multiplier[4] = 2107;
		current[1] = 0;
		current[2] = 0;
		current[3] = 0;
		int i = current[4] = 1;
		modulus = Math.pow(2, 12);
		scale = Math.pow(2, -12);
		scaleSquared = scale * scale;
		scaleCubed = scale * scaleSquared;
		scaleQuartic = scale * scaleCubed;
		i = 1;
		while (i <= 4) {
			current[i] = state[i];
			i++;
			if (s) break;
		}
		current[4] = 2 * (current[4] / 2) + 1;
		if (Base.flag) CombinedRandom.stopFlag = !s;
	
	}

	public static void seedShared(int seed1, int seed2, int seed3, int seed4) {
	boolean s = CombinedRandom.stopFlag;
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
		int i = seedCurrent[4] = 1;
		seedModulus = Math.pow(2, 12);
		seedScale = Math.pow(2, -12);
		seedScaleSquared = seedScale * seedScale;
		seedScaleCubed = seedScale * seedScaleSquared;
		seedScaleQuartic = seedScale * seedScaleCubed;
		i = 1;
		while (i <= 4) {
			seedCurrent[i] = seedState[i];
			i++;
			if (s) break;
		}
		seedCurrent[4] = 2 * (seedCurrent[4] / 2) + 1;
	
	}

}
