/*
 * Holds one image folder: its name, its image paths, and per-image checked flags and rotation
 * values. Only the name and the path list have getters.
 */
package com.example.yamiitsolution.zeelgallery.Models;

import java.util.ArrayList;

public class ModelImages {
    String str_folder;
    ArrayList<String> al_imagepath;
    /**
     * Set only through setAl_image_checked; no getter reads it here.
     */
    ArrayList<Boolean> al_image_checked;
    /**
     * Set only through setAl_imagepath_rotation; no getter reads it here.
     */
    ArrayList<Float> al_imagepath_rotation;

    public String getStr_folder() {
        return str_folder;
    }

    public ArrayList<String> getAl_imagepath() {
        return al_imagepath;
    }

    public void setStr_folder(String str_folder) {
        this.str_folder = str_folder;
    }

    public void setAl_imagepath(ArrayList<String> al_imagepath) {
        this.al_imagepath = al_imagepath;
    }

    public void setAl_image_checked(ArrayList<Boolean> al_image_checked) {
        this.al_image_checked = al_image_checked;
    }

    public void setAl_imagepath_rotation(ArrayList<Float> al_imagepath_rotation) {
        this.al_imagepath_rotation = al_imagepath_rotation;
    }
}
