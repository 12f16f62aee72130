package app.core.data.model;

import java.util.ArrayList;

/**
 * Filled by ResponseParser.getBillerAndCategories.
 */
public class BillerServiceData {

    public ArrayList<BillerCategory> categories;
    public ArrayList<BillerInfo2> billers;

    public BillerServiceData(ArrayList<BillerCategory> categories, ArrayList<BillerInfo2> billers) {
        this.categories = categories;
        this.billers = billers;
    }
}
