/*
 * Supplies pager pages built from embedded template models. setModels removes embedded document
 * fragments from the FragmentManager, copies the new models and notifies the pager. getItem then
 * hands each model to createFragment, which picks a fragment by whether the model is static or a
 * redirect and by its template type. It passes along the document id, params, table, view and
 * layout names, listener and title given at construction. fullWidth and headerVisible are read as
 * fragments are built, so their setters affect later pages, though headerVisible is also pushed to
 * live CELLS fragments.
 */
package app.dialog;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import app.attachment.CabrilloWebFragment;
import app.cells.CellsTemplateFragment;
import app.di4.ListTemplateFragment;
import app.injection.root.ItemSectionsFragment;
import app.redirections.RedirectionsFragment;
import app.version.ApiVersionProvider;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamFragment;
import com.zennetec.mobilesky.ui.documents.templates.embedded.BasicEmbeddedTemplateModel;
import com.zennetec.mobilesky.ui.documents.templates.embedded.RedirectEmbeddedTemplateModel;
import com.zennetec.mobilesky.ui.documents.templates.embedded.StaticEmbeddedTemplateModel;
import com.zennetec.mobilesky.ui.documents.templates.embedded.TemplateFragment;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ActivityStreamTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.cells.CellsTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.itemsections.ItemSectionsTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.list.ListTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.redirections.RedirectionsTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.url_template.UrlTemplateModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

import viewmodel.AbstractDocumentFragment;

import java.util.ArrayList;
import java.util.List;

public class TemplatePagerAdapter extends FragmentPagerAdapter
{
  /**
   * Kept alongside the superclass's copy so this class can run its own transactions and scan live
   * fragments.
   */
  private final FragmentManager fragmentManager;

  private final String documentId;

  private final List<? extends ParamValue<?>> params;

  private final String tableName;

  private final String query;

  private final String viewName;

  private final String layoutName;

  private final BaseTemplateModel.TemplateListener templateListener;

  /**
   * Owned list of page models; only setModels changes it, and its size is the page count.
   */
  private final List<BasicEmbeddedTemplateModel> templateModels = new ArrayList<>();

  /**
   * Passed as the title to most fragment factories, but not to redirect LIST pages or to URL
   * pages, which use the URL template's own title.
   */
  String title;

  /**
   * Read only when LIST fragments are created; false until setFullWidth is called.
   */
  private boolean fullWidth;

  /**
   * Read when CELLS fragments are created, and pushed to live CellsTemplateFragments by
   * setHeaderVisible.
   */
  private boolean headerVisible;

  /**
   * Used only for URL pages.
   */
  private DocumentNavigator navigator;

  /**
   * Read only for redirect models, to choose which document id names the template.
   */
  ApiVersionProvider preferences;

  TemplatePagerAdapter(FragmentManager fm, String documentId,
      List<? extends ParamValue<?>> params, String tableName, String query, String viewName,
      String layoutName, BaseTemplateModel.TemplateListener templateListener, String title, DocumentNavigator navigator, ApiVersionProvider preferences) {
    super(fm);
    this.fragmentManager = fm;
    this.documentId = documentId;
    this.params = params;
    this.tableName = tableName;
    this.query = query;
    this.viewName = viewName;
    this.layoutName = layoutName;
    this.templateListener = templateListener;
    this.title = title;
    this.navigator = navigator;
    this.preferences = preferences;
  }

  /**
   * Removes every fragment in the manager that is an AbstractDocumentFragment reporting
   * isEmbedded(), whether or not this pager created it, in a single transaction.
   */
  private void removeStaleFragments(){

    // remove embedded document fragments from the pager
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    List<Fragment> fragments = fragmentManager.getFragments();
    for(Fragment f : fragments) {
      if(f instanceof AbstractDocumentFragment &&
          ((AbstractDocumentFragment) f).isEmbedded()) {
        transaction.remove((f));
        fragmentManager.getFragments().remove(f);

      }
    }
    // commitAllowingStateLoss schedules the removal instead of running it now, and does not throw
    // if the manager has already saved its state.
    transaction.commitAllowingStateLoss();

  }

  /**
   * Static models build their page from the template object they carry; redirect models build it
   * from a template id plus the redirect's request context. Any combination not matched below,
   * including a template type with no case, ends at the blank TemplateFragment at the end of the
   * method.
   */
  private Fragment createFragment(BasicEmbeddedTemplateModel model){
    if (model instanceof StaticEmbeddedTemplateModel) {
      final StaticEmbeddedTemplateModel staticTemplate =
          (StaticEmbeddedTemplateModel) model;
      switch (model.getTemplateType()) {
        case CELLS:
          return CellsTemplateFragment.newStaticInstance(
              (CellsTemplateModel) staticTemplate.getTemplate(),
              documentId, params, tableName, viewName, headerVisible, templateListener,
              title);
        case ACTIVITY_STREAM:
          return ActivityStreamFragment.newStaticInstance(
              (ActivityStreamTemplateModel) staticTemplate.getTemplate(),
              documentId, viewName, templateListener, title);
        case REDIRECTIONS:
          return RedirectionsFragment.newStaticInstance(
              (RedirectionsTemplateModel) staticTemplate.getTemplate(),
              documentId, templateListener, title);
        case LIST:
          final ListTemplateModel listTemplate =
              (ListTemplateModel) staticTemplate.getTemplate();
          // Uses the list template's own id when it has one, else the document id, and passes a
          // fixed ordinal of -1 where redirect pages pass the model's ordinal.
          return ListTemplateFragment.newInstanceWithModel(
              listTemplate.getId() == null ? documentId : listTemplate.getId(), params,
              tableName, viewName, fullWidth,
              -1, templateListener, listTemplate, title);
        case ITEM_SECTIONS:
          final ItemSectionsTemplateModel itemSectionsTemplate =
              (ItemSectionsTemplateModel) staticTemplate.getTemplate();
          return ItemSectionsFragment.newStaticFragment(itemSectionsTemplate,
              documentId, params, tableName, viewName, templateListener, title);
        case URL:
          final UrlTemplateModel urlTemplate =
              (UrlTemplateModel) staticTemplate.getTemplate();
          // Only this case takes its URL, id and title from the template itself and passes the
          // navigator; the remaining arguments are fixed literals.
          return CabrilloWebFragment.createInstance(urlTemplate.getUrl(), urlTemplate.getId(), urlTemplate.getTitle(), urlTemplate.shouldHideNativeHeader(),
              false, false, true, urlTemplate.shouldShowFavorite(), null, null, navigator);
      }
    } else if (model instanceof RedirectEmbeddedTemplateModel) {
      RedirectEmbeddedTemplateModel redirectEmbeddedTemplateModel =
          (RedirectEmbeddedTemplateModel) model;
      // For example, when the API version supports alternate templates, a redirect with document
      // id A and target id B loads template B; otherwise it loads A.
      String templateId =
          preferences.getApiVersion().supportsAlternateTemplates()
              ? redirectEmbeddedTemplateModel.getTargetDocumentId()
              : redirectEmbeddedTemplateModel.getDocumentId();
      // A null id yields a blank TemplateFragment before the template type is examined.
      if (templateId == null) {
        return new TemplateFragment();
      }
      // There is no URL case here, so a redirect URL model falls through to the blank fragment.
      switch (model.getTemplateType()) {
        case CELLS:
          return CellsTemplateFragment.newEmbeddedInstance(
              templateId,
              documentId,
              params,
              redirectEmbeddedTemplateModel.getRequestContext(),
              viewName,
              layoutName,
              headerVisible,
              templateListener,
              title);
        case ACTIVITY_STREAM:
          return ActivityStreamFragment.newDocumentInstance(
              templateId, redirectEmbeddedTemplateModel.getParams(),
              documentId, params, redirectEmbeddedTemplateModel.getRequestContext(), viewName,
              templateListener, title);
        case REDIRECTIONS:
          return RedirectionsFragment.newEmbeddedInstance(
              templateId, params, redirectEmbeddedTemplateModel.getRequestContext(), documentId,
              templateListener, title);
        case LIST:
          // Unlike the other redirect pages, this takes the model's ordinal and cache key, and
          // receives neither the document id nor the title.
          return ListTemplateFragment.newInstance(
              templateId, params, redirectEmbeddedTemplateModel.getRequestContext(), viewName,
              fullWidth, redirectEmbeddedTemplateModel.getOrdinal(),
              templateListener, redirectEmbeddedTemplateModel.getCacheKey());
        case ITEM_SECTIONS:
          return ItemSectionsFragment.newDocumentFragment(templateId, params,
              documentId, redirectEmbeddedTemplateModel.getRequestContext(), viewName, layoutName,
              templateListener, title);
      }
    }
    return new TemplateFragment();
  }

  @Nullable
  public BasicEmbeddedTemplateModel getModel(int position)
  {
    // Returns null for any position at or past the end, e.g. position 3 when there are 3 models.
    if (templateModels.size() <= position) {
      return null;
    }
    return templateModels.get(position);
  }

  /**
   * Embedded fragments are removed first because FragmentPagerAdapter reuses a fragment already
   * registered under a page's tag instead of calling getItem. After the swap, notifyDataSetChanged
   * together with POSITION_NONE makes the pager rebuild its pages from the new models.
   */
  void setModels(List<BasicEmbeddedTemplateModel> newData) {
    removeStaleFragments();
    // The list is cleared and refilled rather than replaced, so later changes to newData do not
    // reach the adapter.
    templateModels.clear();
    templateModels.addAll(newData);
    this.notifyDataSetChanged();
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object)
  {
    // Removes the page's fragment and commits at once, instead of the superclass's detach, so a
    // destroyed page is not kept for reuse.
    fragmentManager.beginTransaction().remove((Fragment) object).commitNowAllowingStateLoss();
  }

  void setFullWidth(boolean fullWidth) {
    this.fullWidth = fullWidth;
  }

  /**
   * Stores the flag for CELLS fragments created later and calls setBusy with it on every live
   * CellsTemplateFragment in the manager.
   */
  void setHeaderVisible(boolean headerVisible) {
    this.headerVisible = headerVisible;

    // notify activated fragments of toggle
    List<Fragment> fragments = fragmentManager.getFragments();
    for(Fragment f: fragments) {
      if(f instanceof CellsTemplateFragment) {
        ((CellsTemplateFragment) f).setBusy(headerVisible);
      }
    }
  }

  @Override
  public int getCount()
  {
    return templateModels.size();
  }

  @Override
  public Fragment getItem(int position)
  {
    // Assumes a position below getCount(); each call turns the model into a new fragment.
    BasicEmbeddedTemplateModel model = templateModels.get(position);
    return createFragment(model);
  }

  @Override
  public int getItemPosition(Object object)
  {
    // POSITION_NONE tells the pager that no existing page keeps its position, so each
    // notifyDataSetChanged destroys and recreates all pages.
    return POSITION_NONE;
  }

  @Override
  public CharSequence getPageTitle(int position)
  {
    BasicEmbeddedTemplateModel model = templateModels.get(position);
    // A null entry in the list gives an empty title; the lookup itself still needs an in-range
    // position.
    return model != null ? model.getTitle() : "";
  }
}
