// Stand-in for the app's runtime (not the original): a list of objects.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;

public class List {
	private ArrayList<Object> items;

	public void Initialize() {
		items = new ArrayList<>();
	}
	public void Add(Object item) {
		items.add(item);
	}
	public void InsertAt(int index, Object item) {
		items.add(index, item);
	}
	public Object Get(int index) {
		return items.get(index);
	}
}
