package app.model;

import app.bbps.model.BillParameter;

import java.util.ArrayList;

/** A BBPS biller, with the inputs it asks for and whether a district and distributor are picked. */
public class Biller {
    public int id;
    public String name;
    public String iconUrl;
    public boolean districtRequired;
    public ArrayList<BillParameter> parameters = new ArrayList<>();
}
