package com.torreria.maps;

import androidx.annotation.Nullable;

/**
 * Single shared instance holding the font, map and override stylesheets that get layered onto a
 * PIMGL context.
 */
enum StylesheetManager {
  INSTANCE;
  private static final boolean LOGV = false;
  private static final String TAG = StylesheetManager.class.getSimpleName();
  private MapStylesheet mMapStylesheet;
  private PIStylesheet mDefaultFontStylesheet;
  private PIStylesheet mOverrideStylesheet;

  void applyStylesheet(PIMGLContext pimglContext, String type, BaseStylesheet stylesheet) {
    if (stylesheet == null) {
      applyStylesheetString(pimglContext, type, null);
    } else {
      applyStylesheetString(pimglContext, type, stylesheet.getJson().toString());
    }
  }

  void applyStylesheetString(PIMGLContext pimglContext, String type, @Nullable String stylesheet) {
    if (stylesheet == null) {
      // A missing stylesheet is sent to PIMGL as the literal string "null".
      PIMGL.applyStyleSheet(pimglContext, "null");
    } else {
      PIMGL.applyStyleSheet(pimglContext, stylesheet);
    }
  }

  public void applyStylesheetsToContext(PIMGLContext pimglContext) {
    applyStylesheetsToContext(pimglContext, null);
  }

  /**
   * Retrieves the url string for icons used for this map
   *
   * @return the url string for icons used for this map.
   */
  public String getIconFileUrl() {
    if (mMapStylesheet != null) {
      return mMapStylesheet.getIconFileUrl();
    }
    // Null until setMapStylesheet is given a stylesheet.
    return null;
  }

  /**
   * Sets the font stylesheet applied to the map when stylesheets are applied.
   * @param stylesheet The Font styleSheet to apply.
   */
  public void setDefaultFontStylesheet(PIStylesheet stylesheet) {
    mDefaultFontStylesheet = stylesheet;
  }

  /**
   * Sets the map specific stylesheet, used when no venue stylesheet is given.
   * @param stylesheet The Map styleSheet to apply.
   */
  public void setMapStylesheet(MapStylesheet stylesheet) {
    mMapStylesheet = stylesheet;
  }

  /**
   * Sets the stylesheet applied last, over all other stylesheets.
   * @param stylesheet The Override styleSheet to apply.
   */
  public void setOverrideStylesheet(PIStylesheet stylesheet) {
    mOverrideStylesheet = stylesheet;
  }

  /**
   * Each stylesheet is applied after the one before it, in this order: reset, font, venue or map,
   * then override last.
   */
  public void applyStylesheetsToContext(PIMGLContext context, @Nullable String venueStylesheet) {
    // Always reset the pimgl stylesheet.
    applyStylesheet(context, "NULL", null);
    /// Next apply our own custom styles to pimgl
    applyStylesheet(context, "FONT", mDefaultFontStylesheet);

    // A venue stylesheet takes the place of the map stylesheet, so the two are never both applied
    // in one pass.
    if (venueStylesheet != null) {
      applyStylesheetString(context, "VENUE", venueStylesheet);
    } else {
      applyStylesheet(context, "MAP", mMapStylesheet);
    }

    applyStylesheet(context, "OVERRIDE", mOverrideStylesheet);
  }
}
