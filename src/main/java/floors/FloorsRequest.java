package floors;

/**
 * Asks for one page of a building's floors from the floor table's reference list: which building
 * (and, when set, which floor), the table and field the reference points at, the query filter and
 * sort order, the page window, and how values and references come back.
 */
public final class FloorsRequest {
    private final String buildingId;
    private final String floorId;
    private final String tableName;
    private final String fieldName;
    private final String queryFilter;
    private final String sortOrder;
    private final int limit;
    private final int offset;
    private final String displayValue;
    private final boolean excludeReference;
    private final boolean includeDetails;

    public FloorsRequest(String buildingId, String floorId, String tableName, String fieldName,
            String queryFilter, String sortOrder, int limit, int offset, String displayValue,
            boolean excludeReference, boolean includeDetails) {
        this.buildingId = buildingId;
        this.floorId = floorId;
        this.tableName = tableName;
        this.fieldName = fieldName;
        this.queryFilter = queryFilter;
        this.sortOrder = sortOrder;
        this.limit = limit;
        this.offset = offset;
        this.displayValue = displayValue;
        this.excludeReference = excludeReference;
        this.includeDetails = includeDetails;
    }

    public String buildingId() {
        return buildingId;
    }

    public String floorId() {
        return floorId;
    }

    public String tableName() {
        return tableName;
    }

    public String fieldName() {
        return fieldName;
    }

    public String queryFilter() {
        return queryFilter;
    }

    public String sortOrder() {
        return sortOrder;
    }

    public int limit() {
        return limit;
    }

    public int offset() {
        return offset;
    }

    public String displayValue() {
        return displayValue;
    }

    public boolean excludeReference() {
        return excludeReference;
    }

    public boolean includeDetails() {
        return includeDetails;
    }
}
