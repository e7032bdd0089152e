/*
 * Rows of zone_image_entity are deleted along with their zone. Room builds them with the public
 * constructor, which turns a null mime type into UNKNOWN and a null image type into DEFAULT. Feed
 * parsing starts from the empty constructor, and the Parcel pair copies every column, including
 * the embedded local file. fileExists checks that local copy on disk.
 */
package com.torreria.feeds;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;

import com.torreria.internal.data.LocalFile;

import java.io.File;

/**
 * The map image of a zone: its size in feet and pixels, the four pixel corners that match the
 * zone's four coordinates, and where the image is (url) and is kept (file).
 */
@Entity(tableName = "zone_image_entity",
        inheritSuperIndices = true,
        foreignKeys = @ForeignKey(
                onDelete = ForeignKey.CASCADE,
                entity = ZoneEntity.class,
                parentColumns = "uuid",
                childColumns = "zone_uuid"
        ))
public final class ZoneImageEntity extends BaseEntity {

    /**
     * Stored by ordinal: append only.
     */
    public enum MimeType {
        PNG,
        JPEG,
        SVG,
        PDF,
        UNKNOWN
    }

    /**
     * Stored by ordinal: append only.
     */
    public enum ImageType {
        DEFAULT,
        DEFAULT5,
        VECTOR,
        RETINA,
        UNKNOWN
    }

    /**
     * Lets Android rebuild an image, or an array of images, from a Parcel through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ZoneImageEntity> CREATOR = new Parcelable.Creator<ZoneImageEntity>() {
        @Override
        public ZoneImageEntity createFromParcel(Parcel source) {
            return new ZoneImageEntity(source);
        }

        @Override
        public ZoneImageEntity[] newArray(int size) {
            return new ZoneImageEntity[size];
        }
    };

    /**
     * Links the image to its zone; deleting that zone deletes this row.
     */
    @ColumnInfo(name = "zone_uuid", index = true) public final String zoneId;
    @ColumnInfo(name = "feet_width") public final float feetWidth;
    @ColumnInfo(name = "feet_height") public final float feetHeight;
    @ColumnInfo(name = "width") public final int width;
    @ColumnInfo(name = "height") public final int height;
    @ColumnInfo(name = "base_ratio_x") public final float baseRatioX;
    @ColumnInfo(name = "base_ratio_y") public final float baseRatioY;
    @ColumnInfo(name = "point_1_pixel_x") public final int point1PixelX;
    @ColumnInfo(name = "point_1_pixel_y") public final int point1PixelY;
    @ColumnInfo(name = "point_2_pixel_x") public final int point2PixelX;
    @ColumnInfo(name = "point_2_pixel_y") public final int point2PixelY;
    @ColumnInfo(name = "point_3_pixel_x") public final int point3PixelX;
    @ColumnInfo(name = "point_3_pixel_y") public final int point3PixelY;
    @ColumnInfo(name = "point_4_pixel_x") public final int point4PixelX;
    @ColumnInfo(name = "point_4_pixel_y") public final int point4PixelY;
    @ColumnInfo(name = "mime_type") public final MimeType mimeType;
    @ColumnInfo(name = "image_url") public final String imageUrl;
    @ColumnInfo(name = "image_type") public final ImageType imageType;

    /**
     * Embedded: the fields of LocalFile are stored in this table with an image_ prefix. The field
     * is null when no file is set, and setFile replaces it.
     */
    @Nullable
    @Embedded(prefix = "image_") private LocalFile file;

    public ZoneImageEntity(@NonNull String id, String name, long modifiedDate, long createdDate, String eTag,
            ServerAction serverAction, String zoneId, float feetWidth, float feetHeight, int width, int height,
            float baseRatioX, float baseRatioY, int point1PixelX, int point1PixelY, int point2PixelX,
            int point2PixelY, int point3PixelX, int point3PixelY, int point4PixelX, int point4PixelY,
            MimeType mimeType, String imageUrl, ImageType imageType) {
        super(id, name, createdDate, modifiedDate, eTag, serverAction);
        this.zoneId = zoneId;
        this.feetWidth = feetWidth;
        this.feetHeight = feetHeight;
        this.width = width;
        this.height = height;
        this.baseRatioX = baseRatioX;
        this.baseRatioY = baseRatioY;
        this.point1PixelX = point1PixelX;
        this.point1PixelY = point1PixelY;
        this.point2PixelX = point2PixelX;
        this.point2PixelY = point2PixelY;
        this.point3PixelX = point3PixelX;
        this.point3PixelY = point3PixelY;
        this.point4PixelX = point4PixelX;
        this.point4PixelY = point4PixelY;
        // A null mime type becomes UNKNOWN, so this constructor always stores a valid ordinal.
        this.mimeType = mimeType == null ? MimeType.UNKNOWN : mimeType;
        this.imageUrl = imageUrl;
        // A null image type falls back to DEFAULT, not UNKNOWN.
        this.imageType = imageType == null ? ImageType.DEFAULT : imageType;
    }

    /**
     * Used when reading a feed: every field starts empty and is filled from the JSON.
     */
    @Ignore
    ZoneImageEntity() {
        // Base ratios start at 1 and the other numbers at 0, so an image whose feed gives no ratio
        // keeps 1. id starts as an empty string to meet @NonNull.
        this("", null, 0, 0, null, ServerAction.NONE, null, 0, 0, 0, 0, 1, 1,
                0, 0, 0, 0, 0, 0, 0, 0, MimeType.UNKNOWN, null, ImageType.DEFAULT);
    }

    @Ignore
    protected ZoneImageEntity(Parcel in) {
        super(in);
        zoneId = in.readString();
        feetWidth = in.readFloat();
        feetHeight = in.readFloat();
        width = in.readInt();
        height = in.readInt();
        baseRatioX = in.readFloat();
        baseRatioY = in.readFloat();
        point1PixelX = in.readInt();
        point1PixelY = in.readInt();
        point2PixelX = in.readInt();
        point2PixelY = in.readInt();
        point3PixelX = in.readInt();
        point3PixelY = in.readInt();
        point4PixelX = in.readInt();
        point4PixelY = in.readInt();
        int tmpMime = in.readInt();
        // A value of -1 marks a null enum. Unlike the public constructor, this path does not
        // replace null with a default.
        mimeType = tmpMime == -1 ? null : MimeType.values()[tmpMime];
        imageUrl = in.readString();
        int tmpType = in.readInt();
        imageType = tmpType == -1 ? null : ImageType.values()[tmpType];
        // The embedded file is read back as a nested Parcelable and may be null.
        file = in.readParcelable(LocalFile.class.getClassLoader());
    }

    @Nullable
    public LocalFile getFile() {
        return file;
    }

    public void setFile(@Nullable LocalFile file) {
        this.file = file;
    }

    /**
     * False when no file is set or nothing exists at its uri.
     */
    public boolean fileExists() {
        // The checks run in order, so a missing file or uri returns false before any File is
        // built. file.uri is then passed to new File as a local filesystem path.
        return file != null && file.uri != null && new File(file.uri).exists();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields come first, then each column in the order the Parcel constructor reads them.
        // Both enums are written as ordinals, with -1 for null.
        super.writeToParcel(dest, flags);
        dest.writeString(zoneId);
        dest.writeFloat(feetWidth);
        dest.writeFloat(feetHeight);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeFloat(baseRatioX);
        dest.writeFloat(baseRatioY);
        dest.writeInt(point1PixelX);
        dest.writeInt(point1PixelY);
        dest.writeInt(point2PixelX);
        dest.writeInt(point2PixelY);
        dest.writeInt(point3PixelX);
        dest.writeInt(point3PixelY);
        dest.writeInt(point4PixelX);
        dest.writeInt(point4PixelY);
        // For example, SVG is written as 2 and read back through MimeType.values()[2].
        dest.writeInt(mimeType == null ? -1 : mimeType.ordinal());
        dest.writeString(imageUrl);
        dest.writeInt(imageType == null ? -1 : imageType.ordinal());
        dest.writeParcelable(file, flags);
    }

    @Override
    public String toString() {
        return "ZoneImageEntity{id='" + id + "', zoneId='" + zoneId + "', width=" + width + ", height=" + height
                + ", imageUrl='" + imageUrl + "', imageType=" + imageType + ", file=" + file + '}';
    }
}
