/*
 * Holds one video folder as four lists (paths, thumbnail bitmaps, checked flags and float
 * positions) plus the folder name. Every field is read and written through plain getters and
 * setters, which store and return the given list itself rather than a copy.
 */
package com.example.yamiitsolution.zeelgallery.Models;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class ModelVideos {
    /**
     * Unlike the other fields this list is public, so code can read or replace it directly as well
     * as through getAlVideoPath and setAlVideoPath.
     */
    public ArrayList<String> alVideoPath;

    ArrayList<Bitmap> alVideoBitmap;
    ArrayList<Boolean> alVideoChecked;

    ArrayList<Float> alVideoPathPosition;
    String str_folder;

    public ArrayList<Bitmap> getAlVideoBitmap() {
        return alVideoBitmap;
    }

    public ArrayList<Boolean> getAlVideoChecked() {
        return alVideoChecked;
    }

    public ArrayList<String> getAlVideoPath() {
        return alVideoPath;
    }

    public ArrayList<Float> getAlVideoPathPosition() {
        return alVideoPathPosition;
    }

    public String getStr_folder() {
        return str_folder;
    }

    public void setAlVideoBitmap(ArrayList<Bitmap> alVideoBitmap) {
        this.alVideoBitmap = alVideoBitmap;
    }

    public void setAlVideoChecked(ArrayList<Boolean> alVideoChecked) {
        this.alVideoChecked = alVideoChecked;
    }

    public void setAlVideoPath(ArrayList<String> alVideoPath) {
        this.alVideoPath = alVideoPath;
    }

    public void setAlVideoPathPosition(ArrayList<Float> alVideoPathPosition) {
        this.alVideoPathPosition = alVideoPathPosition;
    }

    public void setStr_folder(String str_folder) {
        this.str_folder = str_folder;
    }
}
