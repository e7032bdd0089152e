/*
 * Wraps a LinkEntity whose columns Room embeds in the containing row, and exposes its eTag, type,
 * uri and venue id through getters. Each getter reads straight from the entity, so if it is null
 * every getter throws NullPointerException.
 */
package com.torreria.maps;

import androidx.annotation.NonNull;
import androidx.room.Embedded;

import com.torreria.feeds.LinkEntity;

public class Link {
  private static final String TAG = Link.class.getSimpleName();

  @Embedded private LinkEntity linkEntity;

  public Link(LinkEntity linkEntity) {
    this.linkEntity = linkEntity;
  }

  @NonNull
  public String getETag() {
    return linkEntity.eTag;
  }

  public LinkEntity getLinkEntity() {
    return linkEntity;
  }

  @NonNull
  public String getType() {
    return linkEntity.type;
  }

  @NonNull
  public String getUri() {
    return linkEntity.uri;
  }

  @NonNull
  public String getVenueId() {
    return linkEntity.getVenueId();
  }
}
