package pager;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zennetec.mobilesky.ui.documents.templates.embedded.BasicEmbeddedTemplateModel;

import javax.inject.Inject;

import app.dialog.TemplatePagerAdapter;

/**
 * Follows the pager of a document screen: it knows which embedded template is on screen, and on a
 * page change has the screen rebuild its menu for the new page.
 */
public class FragmentChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private Fragment host;
    private TemplatePagerAdapter adapter;
    private BasicEmbeddedTemplateModel currentModel;

    @Inject
    public FragmentChangeListener() {
    }

    /**
     * Binds the screen, its pager's adapter and the model of the page shown now.
     */
    public void bindTemplate(Fragment host, TemplatePagerAdapter adapter, BasicEmbeddedTemplateModel currentModel) {
        this.host = host;
        this.adapter = adapter;
        this.currentModel = currentModel;
    }

    @Override
    public void onPageSelected(int position) {
        if (adapter == null) {
            return;
        }
        currentModel = adapter.getModel(position);
        if (host != null && host.getActivity() != null) {
            host.getActivity().invalidateOptionsMenu();
        }
    }
}
