package app.client.core.model;

/**
 * Filled by ResponseParser.parseNotifications.
 */
public class Notification2 {

    public String message;
    public String notificationMessageId;
    public String notificationImage;
    public String notificationReadStatus;
    public String title;
    public String expireOn;
    public String encryptedId;
    public String isPromotional;
    public String serviceName;
    public String insertedOn;
    public String shortDescription;
    public String buttonText;
    public String buttonFlag;
    public String buttonUrl;
    public String buttonServiceId;
    public String isInAppNotification;
    public String startTime;
    public String endTime;

    public Notification2(String message, String notificationMessageId, String notificationImage, String notificationReadStatus, String title, String expireOn, String encryptedId, String isPromotional, String serviceName, String insertedOn, String shortDescription, String buttonText, String buttonFlag, String buttonUrl, String buttonServiceId, String isInAppNotification, String startTime, String endTime) {
        this.message = message;
        this.notificationMessageId = notificationMessageId;
        this.notificationImage = notificationImage;
        this.notificationReadStatus = notificationReadStatus;
        this.title = title;
        this.expireOn = expireOn;
        this.encryptedId = encryptedId;
        this.isPromotional = isPromotional;
        this.serviceName = serviceName;
        this.insertedOn = insertedOn;
        this.shortDescription = shortDescription;
        this.buttonText = buttonText;
        this.buttonFlag = buttonFlag;
        this.buttonUrl = buttonUrl;
        this.buttonServiceId = buttonServiceId;
        this.isInAppNotification = isInAppNotification;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
