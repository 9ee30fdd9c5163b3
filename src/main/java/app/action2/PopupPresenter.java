package app.action2;

import androidx.appcompat.app.AlertDialog;

import com.zennetec.mobilesky.ui.documents.templates.popups.ui.PopupUiModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.popups.PopupHost;

/**
 * Shows the host's popups while its lifecycle owner is active: each popup in the list gets a
 * dialog titled with its name (cancelable when the popup is dismissible), and closing it tells the
 * host's PopupManager, which drops it from the list. A popup that leaves the list closes its dialog.
 */
public class PopupPresenter {

    private final PopupHost host;
    private final Map<String, AlertDialog> shown = new HashMap<>();

    public PopupPresenter(PopupHost host) {
        this.host = host;
    }

    public void observePopups() {
        host.getPopups().observe(host.getLifecycleOwner(), this::onPopupsChanged);
    }

    private void onPopupsChanged(List<PopupUiModel> popups) {
        Map<String, PopupUiModel> current = new HashMap<>();
        if (popups != null) {
            for (PopupUiModel popup : popups) {
                current.put(popup.getId(), popup);
            }
        }
        for (String id : new java.util.ArrayList<>(shown.keySet())) {
            if (!current.containsKey(id)) {
                AlertDialog dialog = shown.remove(id);
                dialog.dismiss();
            }
        }
        for (PopupUiModel popup : current.values()) {
            if (!shown.containsKey(popup.getId())) {
                show(popup);
            }
        }
    }

    private void show(PopupUiModel popup) {
        AlertDialog dialog = new AlertDialog.Builder(host.getContext())
                .setTitle(popup.getName())
                .setMessage(popup.getUrl())
                .setCancelable(popup.isDismissible())
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.setOnDismissListener(d -> {
            if (shown.remove(popup.getId()) != null) {
                host.getPopupController().dismissPopup(popup);
            }
        });
        shown.put(popup.getId(), dialog);
        dialog.show();
    }
}
