package app.model;

/**
 * Filled by ResponseParser.parseServiceReports.
 */
public class ServiceReport {

    public String serviceName;
    public String serviceId;
    public String todayVolume;
    public String todayIncome;
    public String todayCountTxn;
    public String lastDayVolume;
    public String lastDayIncome;
    public String lastDayCountTxn;
    public String weekVolume;
    public String weekIncome;
    public String weekCountTxn;
    public String monthVolume;
    public String monthIncome;
    public String monthCountTxn;
    public String lastMonthVolume;
    public String lastMonthIncome;
    public String lastMonthCountTxn;

    public ServiceReport(String serviceName, String serviceId, String todayVolume, String todayIncome, String todayCountTxn, String lastDayVolume, String lastDayIncome, String lastDayCountTxn, String weekVolume, String weekIncome, String weekCountTxn, String monthVolume, String monthIncome, String monthCountTxn, String lastMonthVolume, String lastMonthIncome, String lastMonthCountTxn) {
        this.serviceName = serviceName;
        this.serviceId = serviceId;
        this.todayVolume = todayVolume;
        this.todayIncome = todayIncome;
        this.todayCountTxn = todayCountTxn;
        this.lastDayVolume = lastDayVolume;
        this.lastDayIncome = lastDayIncome;
        this.lastDayCountTxn = lastDayCountTxn;
        this.weekVolume = weekVolume;
        this.weekIncome = weekIncome;
        this.weekCountTxn = weekCountTxn;
        this.monthVolume = monthVolume;
        this.monthIncome = monthIncome;
        this.monthCountTxn = monthCountTxn;
        this.lastMonthVolume = lastMonthVolume;
        this.lastMonthIncome = lastMonthIncome;
        this.lastMonthCountTxn = lastMonthCountTxn;
    }
}
