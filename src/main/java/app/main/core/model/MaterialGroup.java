package app.main.core.model;

import java.util.ArrayList;

/**
 * Filled by ResponseParser.parseMaterialList.
 */
public class MaterialGroup {

    public ArrayList<MaterialDocument> boMaterials;
    public ArrayList<B2bMaterialDocument> b2bMaterials;

    public MaterialGroup(ArrayList<MaterialDocument> boMaterials, ArrayList<B2bMaterialDocument> b2bMaterials) {
        this.boMaterials = boMaterials;
        this.b2bMaterials = b2bMaterials;
    }
}
