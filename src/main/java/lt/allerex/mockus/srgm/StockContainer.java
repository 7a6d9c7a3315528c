package lt.allerex.mockus.srgm;

import java.util.Collections;
import java.util.LinkedHashMap;

/**
 * Values of one stock (or one value per stock) by day or stock index.
 */
public class StockContainer extends LinkedHashMap<Integer, Double> {

	public void add(int key, double value) {
		put(key, value);
	}

	public void set(int key, double value) {
		put(key, value);
	}

	// paskutine issaugota diena
	public int getIterNr() {
		return Collections.max(keySet());
	}

	// reiksmes pagal raktu tvarka
	public double[] toArray() {
		Integer[] keys = keySet().toArray(new Integer[size()]);
		java.util.Arrays.sort(keys);
		double[] result = new double[keys.length];
		for (int i = 0; i < keys.length; i++) {
			result[i] = get(keys[i]);
		}
		return result;
	}

	// paskutines n reiksmiu (visos, jei ju maziau)
	public double[] toArrayRibojimas(int n) {
		double[] all = toArray();
		if (all.length <= n) return all;
		double[] result = new double[n];
		System.arraycopy(all, all.length - n, result, 0, n);
		return result;
	}
}
