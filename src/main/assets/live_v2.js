/* Script for the help and rules pages loaded from the app (base URL file:///android_asset/).
   The app sets isKiosk after the page is loaded. */
var isKiosk = false;

/* Shows or hides the element with the given id, e.g. a collapsible section of the rules. */
function toggle(id) {
    var e = document.getElementById(id);
    if (e) {
        e.style.display = (e.style.display === 'none') ? '' : 'none';
    }
}

/* Scrolls the page to the element with the given id (TableOfContentsHelpDialogFragment). */
window.scrollToId = function (id) {
    var e = document.getElementById(id);
    if (e) {
        e.scrollIntoView(true);
    }
};
