// Replacement of the B4A runtime: List, an ArrayList with B4A's sorting.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class List extends AbsObjectWrapper<java.util.List<Object>> {
	public void Initialize() {
		setObject(new ArrayList<Object>());
	}

	public void Add(Object item) {
		getObject().add(item);
	}

	public Object Get(int index) {
		return getObject().get(index);
	}

	public int getSize() {
		return getObject().size();
	}

	public void Clear() {
		getObject().clear();
	}

	private void sort(Comparator<Object> c, boolean ascending) {
		Collections.sort(getObject(), ascending ? c : Collections.reverseOrder(c));
	}

	public void SortCaseInsensitive(boolean ascending) {
		sort((a, b) -> String.valueOf(a).compareToIgnoreCase(String.valueOf(b)), ascending);
	}

	/** Sorts custom types by one of their fields. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void SortType(final String field, boolean ascending) {
		sort((a, b) -> {
			try {
				return ((Comparable) a.getClass().getField(field).get(a)).compareTo(b.getClass().getField(field).get(b));
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		}, ascending);
	}
}
