package observable;

import androidx.lifecycle.MutableLiveData;

/**
 * A LiveData number (the filter list's current position), observed by its fragment.
 */
public class IntObservable extends MutableLiveData<Integer> {
}
