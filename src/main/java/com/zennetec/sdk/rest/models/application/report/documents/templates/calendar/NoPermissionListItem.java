package com.zennetec.sdk.rest.models.application.report.documents.templates.calendar;

import com.zennetec.sdk.rest.models.application.report.documents.templates.CellsItem$$PackageHelper;

/**
 * A placeholder row that stands for an item the user may not see, so that a group's count stays
 * right.
 */
public class NoPermissionListItem extends ListTemplateItem {

  public NoPermissionListItem() {
    CellsItem$$PackageHelper.accessCellsItem$FS$restrictedAccess(this, true);
  }
}
