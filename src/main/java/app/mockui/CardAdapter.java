/*
 * Card variant of the mock list adapter. Only view holder creation changes: it inflates the card
 * layout through data binding. Binding and click handling are inherited.
 */
package app.mockui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding.MaterialCardBinding;
import app.res.ResourceIdsMain;

import com.zennetec.sdk.ui.sgv.views.SGViewFactory;

public class CardAdapter extends MockItemAdapter {

    @Override
    public MockViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        MaterialCardBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), ResourceIdsMain.item_mock_card, parent, false
        );

        // The mock renders inside cardView with MATCH_BOTH sizing. Passing null analytics means
        // card holders never receive the adapter's analytics source.
        return new MockViewHolder(binding.getRoot(), binding.cardView, SGViewFactory.LayoutParamType.MATCH_BOTH, null);
    }
}
