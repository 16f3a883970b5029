// Replacement of the B4A library class Map, written from its callers in this app: an insertion-ordered
// map (MyMap, a LinkedHashMap) with access by index.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class Map extends AbsObjectWrapper<Map.MyMap> {
	public static class MyMap extends LinkedHashMap<Object, Object> {
		private static final long serialVersionUID = 1L;

		java.util.Map.Entry<Object, Object> entryAt(int index) {
			Iterator<java.util.Map.Entry<Object, Object>> it = entrySet().iterator();
			for (int i = 0; i < index; i++)
				it.next();
			return it.next();
		}
	}

	public void Initialize() {
		setObject(new MyMap());
	}

	public Object Put(Object key, Object value) {
		return getObject().put(key, value);
	}

	public Object Get(Object key) {
		return getObject().get(key);
	}

	public boolean ContainsKey(Object key) {
		return getObject().containsKey(key);
	}

	public int getSize() {
		return getObject().size();
	}

	public Object GetKeyAt(int index) {
		return getObject().entryAt(index).getKey();
	}

	public Object GetValueAt(int index) {
		return getObject().entryAt(index).getValue();
	}

	public BA.IterableList Keys() {
		List l = new List();
		// Copies the keys, so changing the map during a loop over them does not throw, unlike B4A,
		// whose Keys iterates the live map.
		l.setObject(new ArrayList<Object>(getObject().keySet()));
		return l;
	}

	public BA.IterableList Values() {
		List l = new List();
		l.setObject(new ArrayList<Object>(getObject().values()));
		return l;
	}
}
