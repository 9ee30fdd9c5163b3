package pdf.cos;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import pdf.common.COSObjectable;

/**
 * This class represents an array in a PDF document.
 */
public class COSArray extends COSBase implements Iterable<COSBase> {


    private final List<COSBase> items = new ArrayList<>();

    /**
     * Adds the object to the array at the specified index.
     * <p>
     * None of the other objects are affected.
     *
     * @param index  The 0-based index to insert at.
     * @param object The COSBase object to insert at the given index.
     */
    public void insert(int index, COSBase object) {
        // Later elements shift up by one. An index above size() throws IndexOutOfBoundsException.
        items.add(index, object);
    }

    public void addObject(COSObjectable object) {
        // Stores whatever COSBase the wrapper exposes. For a plain COSBase that is the object
        // itself.
        items.add(object.getCOSObject());
    }

    public void appendAll(COSArray array) {
        // A null array is ignored. The elements are shared with the source array, not cloned.
        if (array != null) {
            items.addAll(array.items);
        }
    }

    public void add(COSBase object) {
        items.add(object);
    }

    public void clear() {
        items.clear();
    }

    /**
     * This will insert all of the items in the collection into the array.
     *
     * @param myArray A collection of COSBase objects.
     */
    public void insertAll(int index, Collection<COSBase> myArray) {
        items.addAll(index, myArray);
    }

    public COSBase get(int index) {
        return items.get(index);
    }

    public int getInt(int index) {
        // -1 stands for both a missing entry and a non-number, so it cannot be told apart from a
        // stored -1.
        return getIntOrDefault(index, -1);
    }

    public int getIntOrDefault(int index, int defaultValue) {
        int retval = defaultValue;
        // Only indexes at or past the end fall back to the default; a negative index still throws.
        // Indirect references are not followed, so a reference to a number also yields the
        // default.
        if (index < size()) {
            COSBase base = items.get(index);
            if (base instanceof COSNumber) {
                retval = ((COSNumber) base).intValue();
            }
        }
        return retval;
    }

    /**
     * This will add all of the objects in the collection to the array.
     *
     * @param objects A collection of COSBase objects.
     */
    public void addAll(Collection<COSBase> objects) {
        items.addAll(objects);
    }

    public String getString(int index) {
        return getStringOrDefault(index, null);
    }

    @Override
    public Iterator<COSBase> iterator() {
        // The iterator is live over the backing list: remove() changes this array, and structural
        // changes made elsewhere during iteration throw ConcurrentModificationException.
        return items.iterator();
    }

    public String getStringOrDefault(int index, String defaultValue) {
        String retval = defaultValue;
        // Same rules as getIntOrDefault. Only a direct COSString gives a value.
        if (index < size()) {
            COSBase base = items.get(index);
            if (base instanceof COSString) {
                retval = ((COSString) base).getString();
            }
        }
        return retval;
    }

    public COSBase getObject(int index) {
        COSBase retval = items.get(index);
        // This follows one level of indirection. An explicit COSNull entry is reported as null,
        // the same as a missing object.
        if (retval instanceof COSObject) {
            retval = ((COSObject) retval).getObject();
        }
        return retval instanceof COSNull ? null : retval;
    }

    /**
     * Returns the index of the first element that equals the given object or
     * is a reference to an object equal to it.
     *
     * @param object the object to look for.
     * @return index or -1 if the object cannot be found.
     */
    public int indexOf(COSBase object) {
        int i = 0;
        while (i < size()) {
            COSBase item = get(i);
            if (item == null) {
                // A null slot matches only a null search object.
                if (item == object) {
                    return i;
                }
            } else if (item.equals(object) || (item instanceof COSObject &&
                    ((COSObject) item).getObject().equals(object))) {
                return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * Removes and returns the object at the given index.
     *
     * @param index The 0-based index of the object to remove.
     * @return The removed object.
     */
    public COSBase removeAt(int index) {
        return items.remove(index);
    }

    public boolean remove(COSBase object) {
        // Removes only the first element for which equals returns true.
        return items.remove(object);
    }

    public boolean removeReference(COSBase object) {
        // A direct match is tried first. Otherwise only the first reference whose target equals
        // the object is removed. For example, [ref→X, ref→X] with X loses only index 0.
        boolean retval = remove(object);
        if (!retval) {
            int i = 0;
            while (i < size()) {
                COSBase item = get(i);
                if (item instanceof COSObject &&
                        ((COSObject) item).getObject().equals(object)) {
                    return remove(item);
                }
                ++i;
            }
        }
        return retval;
    }

    public void set(int index, COSBase object) {
        items.set(index, object);
    }

    public void setFloats(float[] floats) {
        // Replaces the previous contents entirely. An empty input leaves an empty array.
        clear();
        for (float item : floats) {
            add(new COSFloat(item));
        }
    }

    public float[] toFloatArray() {
        int size = size();
        float[] retval = new float[size];
        for (int i = 0; i < size; i++) {
            COSBase cosBase = getObject(i);
            // References are resolved first, and non-numbers become 0. For example, [1, /Name,
            // 2.5] gives {1.0, 0.0, 2.5}.
            retval[i] = cosBase instanceof COSNumber ? ((COSNumber) cosBase).floatValue() : 0.0f;
        }
        return retval;
    }

    public List<? extends COSBase> toList() {
        // This is a copy of the list, so changing it leaves this array untouched. The elements
        // themselves are shared.
        return new ArrayList<>(items);
    }

    public int size() {
        return items.size();
    }

    @Override
    public String toString() {
        return "COSArray{" + items + "}";
    }
}
