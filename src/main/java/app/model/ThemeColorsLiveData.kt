package app.model

import androidx.lifecycle.MutableLiveData

class ThemeColorsLiveData(
    initialValue: ThemeColors
): MutableLiveData<ThemeColors>(
    initialValue
){
    /**
     * Null writes are dropped, so observers never receive a null theme.
     */
    override fun setValue(value: ThemeColors?) {
        if (value == null)
            return
        super.setValue(value)
    }
}
