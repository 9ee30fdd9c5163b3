/*
 * Tracks whether a comment can be posted and whether it is over the 4000-character limit, exposed
 * as read-only LiveData.
 */
package app.comment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class CommentViewModel @Inject constructor() : ViewModel() {

  private val mutablePostClickable = MutableLiveData<Boolean>()

  val postClickable: LiveData<Boolean>
    get() = mutablePostClickable

  private val mutableExceeded = MutableLiveData<Boolean>()

  val exceeded: LiveData<Boolean>
    get() = mutableExceeded

  fun validateComment(comment: String?) {
    // Lengths of 1 to 4000 pass, while 0, 4001 or null fail. postValue delivers the result later
    // on the main thread.
    mutablePostClickable.postValue(comment != null && comment.length in 1..4000)
  }

  fun setExceededMaximumChars(isExceededMaximumChars: Boolean) {
    mutableExceeded.postValue(isExceededMaximumChars)
  }
}
