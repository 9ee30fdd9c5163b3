/*
 * Holds the annotation screen's editing state as LiveData: tool, fill and stroke colors, brush
 * size, text action, undo/redo flags and a drawing-changed flag. It also relays two kinds of
 * one-off events. postImage emits a bare signal on saveEvents and, when undo is enabled, logs an
 * analytics event. saveBitmap writes a bitmap through ImageSaver under imageKey and pushes the
 * returned Uri to uriEvents. Public setters use postValue, so their effect lands later, while the
 * private helpers assign value directly.
 */
package app.imageannotation

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.res.DrawableIds2
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker.Disabled
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker.ScopeKey
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Provider

class ImageAnnotationViewModel(
	val imageKey: String,
	private val imageAnnotationRepository: ImageSaver,
	private val appseeAnalyticsTrackerProvider: Provider<AppseeAnalyticsTracker>,
) : ViewModel() {

	private val _toolType = MutableLiveData(DrawTool.PENCIL)
	val toolType: LiveData<DrawTool> = _toolType

	private val _color = MutableLiveData(ColorItem())
	val color: LiveData<ColorItem> = _color

	/**
	 * Same opaque red as ColorItem's default; setStrokeColor replaces it, separately from _color,
	 * which only setColor changes.
	 */
	private val _brushColor = MutableLiveData(ColorItem(Color.valueOf(android.graphics.Color.parseColor("#FE3838"))))
	val brushColor: LiveData<ColorItem> = _brushColor

	private val _drawingChanged = MutableLiveData(false)
	val drawingChanged: LiveData<Boolean> = _drawingChanged

	private val _brushSize =
		MutableLiveData(
			BrushSize(16.0f, DrawableIds2.brushSize16Icon)
		)
	val brushSize: LiveData<BrushSize> = _brushSize

	private val _action = MutableLiveData(TextAction.NONE)
	val action: LiveData<TextAction> = _action

	// Emits once each time the user asks to post the annotated image.
	private val _saveEvents = MutableSharedFlow<Any>()
	/**
	 * With no replay or buffer, an emit made while nothing collects is lost, and with collectors
	 * it suspends until each one receives it.
	 */
	val saveEvents: SharedFlow<Any> = _saveEvents.asSharedFlow()

	/**
	 * Only subscribers present at onNext get a Uri; hide() keeps callers from casting back to the
	 * subject.
	 */
	private val uriSubject = PublishSubject.create<Uri>()
	val uriEvents: Observable<Uri> = uriSubject.hide()

	private val _canUndo = MutableLiveData(false)
	val canUndo: LiveData<Boolean> = _canUndo

	private val _canRedo = MutableLiveData(false)
	val canRedo: LiveData<Boolean> = _canRedo

	fun setToolType(toolType: DrawTool) {
		_toolType.postValue(toolType)
		// postValue defers the tool change while startAdding sets action at once, so observers can
		// see ADD before TEXT.
		if (toolType == DrawTool.TEXT) startAdding()
	}

	fun setColor(item: ColorItem) {
		_color.postValue(item)
	}

	fun setBrushSize(item: BrushSize) {
		_brushSize.postValue(item)
	}

	fun startAdding() {
		setAction(TextAction.ADD)
	}

	fun startEditing() {
		setAction(TextAction.EDIT)
	}

	fun clearAction() {
		setAction(TextAction.NONE)
	}

	fun enableUndo() {
		setUndoEnabled(true)
	}

	/**
	 * Undo follows the argument but redo is always turned on; setUndoRedoState does the reverse.
	 */
	fun setUndoState(enabled: Boolean) {
		setUndoEnabled(enabled)
		setRedoEnabled(true)
	}

	fun resetUndoRedo() {
		setUndoEnabled(true)
		setRedoEnabled(false)
	}

	fun setUndoRedoState(enabled: Boolean) {
		setRedoEnabled(enabled)
		setUndoEnabled(true)
	}

	fun postImage() {
		viewModelScope.launch {
			// emit may suspend until collectors take the signal, so canUndo is read only after
			// that.
			_saveEvents.emit(Any())
			// Only report an applied annotation when the image was actually drawn on.
			if (_canUndo.value == true) {
				trackAttachment()
			}
		}
	}

	fun saveBitmap(bitmap: Bitmap) {
		viewModelScope.launch {
			val imageUri = imageAnnotationRepository.saveImage(bitmap, imageKey)
			uriSubject.onNext(imageUri)
		}
	}

	fun setStrokeColor(item: ColorItem) {
		_brushColor.postValue(item)
		setDrawingChanged(true)
	}

	fun clearDrawingChanged() {
		setDrawingChanged(false)
	}

	private fun trackAttachment() {
		// Provider.get() is called once per entry and again for trackEvent, with each result
		// null-checked; the attachment source is fixed to camera.
		val scope = mapOf(
			ScopeKey.SCOPE_ID.key() to appseeAnalyticsTrackerProvider.get()?.getScopeId(),
			ScopeKey.SCOPE_NAME.key() to appseeAnalyticsTrackerProvider.get()?.getScopeName(),
			ScopeKey.ATTACHMENT_SOURCE.key() to ScopeKey.ATTACHMENT_SOURCE_CAMERA.key()
		)
		appseeAnalyticsTrackerProvider.get()?.trackEvent(
			Disabled.ATTACHMENT_ANNOTATION_APPLIED.eventName,
			scope as Map<String, Any>
		)
	}

	private fun setDrawingChanged(changed: Boolean) {
		// Assigning value is synchronous and needs the main thread, so setStrokeColor, the action
		// methods and the undo/redo methods must be called there too.
		_drawingChanged.value = changed
	}

	private fun setAction(action: TextAction) {
		_action.value = action
	}

	private fun setUndoEnabled(enabled: Boolean) {
		_canUndo.value = enabled
	}

	private fun setRedoEnabled(enabled: Boolean) {
		_canRedo.value = enabled
	}
}
