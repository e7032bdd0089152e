/*
 * Keeps shapes by UUID and turns pending ones into native PIMGL polygons. addShapes registers
 * shapes, then retries every zone the map knows; onZoneLoad retries one zone. Points shapes are
 * built only for the current zone, while feature shapes use the hull of their feature IDs in the
 * zone passed in. Removal deletes the native polygon only for shapes that are not pending, then
 * drops them from the map.
 */
package com.torreria.maps;

import android.graphics.PointF;

import com.pelrozo.lang.jnaerator.runtime.NativeSize;
import com.sun.jna.ptr.PointerByReference;

import java.util.HashMap;
import java.util.Map;

/**
 * ShapeController keeps track of shapes added to the map
 */
class ShapeController {
  private final PIMap mMap;
  /**
   * Adding a shape whose UUID is already stored replaces the earlier entry.
   */
  private Map<String, Shape> mShapesByUUID = new HashMap<>();

  public ShapeController(PIMap map) {
    mMap = map;
  }

  private void createShape(PointsShape shape) {
    // Shapes for any zone other than the current one are skipped here.
    if (!mMap.getCurrentZone().getUUID().equals(shape.mZoneUUID)) {
      return;
    }

    PIMGLContext pimglContext = mMap.getPIMGLContext();
    shape.mZone = mMap.getZoneRefFromUUID(mMap.getCurrentZone().getUUID());

    PIMGLPointSet pointSet = new PIMGLPointSet();
    PIMGLPoint.ByReference pointsRef = new PIMGLPoint.ByReference();
    PIMGLPoint[] points = pointsRef.castToArray(shape.mPoints.length);
    for (int i = 0; i < points.length; i++) {
      PIMGLPoint point = points[i];
      PointF pointF = shape.mPoints[i];
      point.mX = pointF.x;
      // The y axis is flipped for PIMGL, so a point (3, 5) is sent as (3, -5, 0).
      point.mY = -pointF.y;
      point.mZ = 0;
    }
    pointSet.mPoints = pointsRef;
    pointSet.mSize = new NativeSize(points.length);

    shape.mPolygon = new PointerByReference();
    PIMGLColor fillColor = PIMGLColor.fromColor(shape.mFillColor);
    PIMGL.polygon_create(pimglContext, shape.mPolygon, shape.mZone, pointSet,
                         fillColor.byValue());
  }

  private void deleteShape(Shape shape) {
    PIMGL.polygon_delete(mMap.getPIMGLContext(), shape.mPolygon);
    shape.mPolygon = null;
    shape.mRoute = null;
    shape.mZone = null;
  }

  /**
   * Adds a created shape to the map
   */
  public final void addShapes(Shape... shapes) {
    for (Shape shape : shapes) {
      mShapesByUUID.put(shape.mUUID, shape);
    }
    // Every known zone is tried, so one feature shape may be attempted against several zones.
    for (String zoneUUID : mMap.mZoneUUIDToZoneRefMap.keySet()) {
      applyShapes(zoneUUID);
    }
  }

  public void applyShapes(String zoneUUID) {
    for (Shape shape : mShapesByUUID.values()) {
      // Only pending shapes are built; the others are skipped.
      if (shape.isPending()) {
        if (shape instanceof FeatureIDsShape) {
          createShape((FeatureIDsShape) shape, zoneUUID);
        } else if (shape instanceof PointsShape) {
          createShape((PointsShape) shape);
        } else {
          throw new ClassCastException("Unknown shape type");
        }
      }
    }
  }

  public void onZoneLoad(String zoneUUID) {
    applyShapes(zoneUUID);
  }

  /**
   * Removes all shapes from the map
   */
  public final void removeAllShapes() {
    // Copying into an array first lets removeShapes remove entries without iterating the live
    // values view.
    Shape[] shapes = new Shape[mShapesByUUID.size()];
    shapes = mShapesByUUID.values().toArray(shapes);
    removeShapes(shapes);
  }

  /**
   * Remove a set of shapes from the map
   */
  public final void removeShapes(Shape... shapes) {
    for (Shape shape : shapes) {
      // Only shapes that are not pending get polygon_delete, but every shape is dropped from the
      // map.
      if (!shape.isPending()) {
        deleteShape(shape);
      }
      mShapesByUUID.remove(shape.mUUID);
    }
  }

  private void createShape(FeatureIDsShape feature, String zoneUUID) {
    // If the hull can't be computed yet, return early; the shape stays pending
    //   and is retried on a later call.
    PIMGLContext pimglContext = mMap.getPIMGLContext();
    feature.mZone = mMap.getZoneRefFromUUID(zoneUUID);

    PIMGLPointSet set = new PIMGLPointSet();

    if (!PIMGL.zone_getHullForFeatures(pimglContext,
                                       feature.mZone,
                                       set,
                                       feature.mFeatureIDs,
                                       new NativeSize(feature.mFeatureIDs.length))) {
      return;
    }

    try {
      // Without a fill color no polygon is created and mPolygon is left unchanged.
      if (feature.mFillColor != null) {
        feature.mPolygon = new PointerByReference();
        PIMGLColor pmglFillColor = PIMGLColor.fromColor(feature.mFillColor);
        PIMGL.polygon_create(pimglContext,
                             feature.mPolygon,
                             feature.mZone,
                             set,
                             pmglFillColor.byValue());
      }
    } finally {
      // Releases the point set filled by the hull call even if polygon_create throws; it is not
      // reached when the hull call fails.
      PIMGL.zone_releasePointSet(mMap.getPIMGLContext(), set);
    }

  }
}
