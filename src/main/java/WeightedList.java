/*
 * Holds a list of Face objects and orders them by minimum depth. copyWith builds a new list from
 * each face's transform result and copies over the three integer fields. sortedWithIndices returns
 * parallel arrays of face indices and sort keys, ordered from largest key to smallest.
 */
import java.util.Enumeration;
import java.util.Vector;

public class WeightedList {

	protected int primary,
		secondary,
		tertiary;
	protected Vector items;
	/**
	 * flagFirst is 0 and serves as the index of the first face.
	 */
	private final int flagNone = 0, flagFirst = 0, flagSecond = 1, flagThird = 2;

	public WeightedList(Face[] faces) {

		items = new Vector();
		for (int i = 0; i < faces.length; i++)
			items.addElement(faces[i]);
	
	}

	public WeightedList(WeightedList source, Transform transform) {
	int skip = Vector3.skipFlag;
	
		primary = source.primary;
		secondary = source.secondary;
		tertiary = source.tertiary;
		items = new Vector();
		Enumeration e = source.items.elements();
		while(e.hasMoreElements()) {
			items.addElement(((Face)e.nextElement()).transform(transform));
			if (skip != 0) break;
		}
	
	}

	public WeightedList copyWith(Transform transform) {

		return new WeightedList(this, transform);
	
	}

	public Object[] sortedWithIndices() {
	int skip = Vector3.skipFlag;

		// An empty list yields two empty arrays.
		if (items.size() == 0)
			return new Object[] { new int[0], new double[0] };
		int[] indices = new int[size()];
		boolean[] activeFlags = new boolean[indices.length];
		double[] depths = new double[size()];
		double maxDepth = get(flagFirst).getMinDepth(),
		minDepth = maxDepth;
		int i = 0;
		while (i < depths.length) {
			Face face = get(i);
			depths[i] = face.getMinDepth();
			if (depths[i] < minDepth)
				minDepth = depths[i];
			else if (depths[i] > maxDepth)
				maxDepth = depths[i];
			activeFlags[i] = face.active;
			indices[i] = i;
			i++;
			if (skip != 0) break;
		}
		// Adding range + 1 to inactive faces puts their keys above every active key, so they sort
		// first. With depths 2, 5, 3 and the third face inactive, the keys become 2, 5, 7 and the
		// order is 2, 1, 0.
		double range = maxDepth - minDepth;
		i = 0;
		while (i < depths.length) {
			if (!activeFlags[i])
				depths[i] += range + 1;
			i++;
			if (skip != 0) break;
		}
		// insertion sort, descending by depth
		i = 1;
		while (i < depths.length) {
			double key = depths[i];
			int index = indices[i],
			j = i;
			// Only strictly smaller keys are shifted, so equal depths keep their original order.
			while (depths[j - 1] < key) {
				depths[j] = depths[j - 1];
				indices[j] = indices[j - 1];
				j--;
				if (j < 1) break;
			}
			depths[j] = key;
			indices[j] = index;
			i++;
			if (skip != 0) break;
		}
		return new Object[] { indices, depths };
	
	}

	public int size() {

		return items.size();
	
	}

	public Face get(int index) {

		return (Face)items.elementAt(index);
	
	}

}
