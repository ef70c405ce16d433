import java.util.Enumeration;
import java.util.Vector;

public class WeightedList {

	protected int primary,
		secondary,
		tertiary;
	protected Vector items;
	private final int flagNone = 0, flagFirst = 0, flagSecond = 1, flagThird = 2;

	public WeightedList(Face[] faces) {

		items = new Vector();
		for (int i = 0; i < faces.length; i++)
			items.addElement(faces[i]);
	
	}

	public WeightedList(WeightedList source, Transform transform) {
	int i = Vector3.skipFlag;
	
		primary = source.primary;
		secondary = source.secondary;
		tertiary = source.tertiary;
		items = new Vector();
		Enumeration e = source.items.elements();
		while(e.hasMoreElements()) {
			items.addElement(((Face)e.nextElement()).transform(transform));
			if (i != 0) break;
		}
	
	}

	public WeightedList copyWith(Transform transform) {

		return new WeightedList(this, transform);
	
	}

	public Object[] sortedWithIndices() {
	int i = Vector3.skipFlag;

		if (items.size() == 0)
			return new Object[] { new int[0], new double[0] };
		int[] indices = new int[size()];
		boolean[] activeFlags = new boolean[indices.length];
		double[] depths = new double[size()];
		double maxDepth = get(flagFirst).getMinDepth(),
		minDepth = maxDepth;
		int i2 = 0;
		while (i2 < depths.length) {
			Face face = get(i2);
			depths[i2] = face.getMinDepth();
			if (depths[i2] < minDepth)
				minDepth = depths[i2];
			else if (depths[i2] > maxDepth)
				maxDepth = depths[i2];
			activeFlags[i2] = face.active;
			indices[i2] = i2;
			i2++;
			if (i != 0) break;
		}
		double range = maxDepth - minDepth;
		i2 = 0;
		while (i2 < depths.length) {
			if (!activeFlags[i2])
				depths[i2] += range + 1;
			i2++;
			if (i != 0) break;
		}
		// insertion sort, descending by depth
		i2 = 1;
		while (i2 < depths.length) {
			double key = depths[i2];
			int i3 = indices[i2],
			i4 = i2;
			while (depths[i4 - 1] < key) {
				depths[i4] = depths[i4 - 1];
				indices[i4] = indices[i4 - 1];
				i4--;
				if (i4 < 1) break;
			}
			depths[i4] = key;
			indices[i4] = i3;
			i2++;
			if (i != 0) break;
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
