package app.main.core.model;

import java.util.ArrayList;

/**
 * Filled by ResponseParser.parseMaterialList.
 */
public class MaterialGroup {

    public ArrayList<MaterialDocument> boMaterials;
    public ArrayList<MaterialDocument> b2bMaterials;

    public MaterialGroup(ArrayList<MaterialDocument> boMaterials, ArrayList<MaterialDocument> b2bMaterials) {
        this.boMaterials = boMaterials;
        this.b2bMaterials = b2bMaterials;
    }
}
