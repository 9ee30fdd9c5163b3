package livedata;

import androidx.lifecycle.MutableLiveData;

/**
 * The selected tab index. The index is kept beside the live data's value and is updated at once
 * on postValue, so getIndex already answers the newly selected index before the posted value
 * reaches the observers on the main thread.
 */
public class SelectedIndexLiveData extends MutableLiveData<Integer> {
    private volatile int index;

    public SelectedIndexLiveData(int index) {
        super(index);
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public void postValue(Integer value) {
        index = value;
        super.postValue(value);
    }

    @Override
    public void setValue(Integer value) {
        index = value;
        super.setValue(value);
    }
}
