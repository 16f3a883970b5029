/*
 * Translates the app's Italian interface texts into English or French, chosen by one process-wide
 * language code. _process_globals has to run before _initialize: it sets the "IT" default and the
 * three language codes, and creates the AHLocale object. _initialize then initializes that object
 * and reads the device language from it. _traduzione reads the static _language on every call and
 * picks an Italian, English or French branch. It looks the given text up by exact match in that
 * branch's own list of Italian texts and returns the matching translation, or the given text when
 * nothing matches. All state is static, so a language change applies to every later call.
 */
package com.FENSARO.Infinite;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

import de.amberhome.locale.AHLocale;

/**
 * Code module: its behaviour lives in static methods and static fields, so a single language
 * setting is shared by the whole process, and callers get no object to work with.
 */
public class language {
    /**
     * Private instance created when the class loads; it holds the instance fields declared below,
     * which all start as null.
     */
    private static language mostCurrent = new language();

	/**
	 * Always throws, because a code module offers no object; the static members have to be used
	 * instead.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

/**
 * Current UI language code. It is compared by exact string equality against "IT", "EN" and "FR" in
 * _traduzione, so any other value keeps every text in Italian.
 */
public static String _language = "";
/**
 * Italian code, "IT" once _process_globals has run; _traduzione uses it as the first candidate
 * when choosing the language branch.
 */
public static String _lang_ita = "";
/**
 * English code, "EN" once _process_globals has run; it is the second candidate in the branch
 * choice of _traduzione.
 */
public static String _lang_eng = "";
/**
 * Set to "FR" by _process_globals; the third candidate in the branch choice of _traduzione is the
 * literal "FR", which has the same value.
 */
public static String _lang_fra = "";
/**
 * Locale helper, null until _process_globals creates it and uninitialized until _initialize calls
 * Initialize on it.
 */
public static AHLocale _ah = null;
/**
 * Instance fields of mostCurrent, each null when that instance is built; none of the static
 * methods below reads them.
 */
public Common __c = null;
public dateutils _dateutils = null;
public com.FENSARO.Infinite.main _main = null;
public com.FENSARO.Infinite.sensoritestview _sensoritestview = null;
public com.FENSARO.Infinite.applicationcustom _applicationcustom = null;
public com.FENSARO.Infinite.sensoristateview _sensoristateview = null;
public com.FENSARO.Infinite.starter _starter = null;
public com.FENSARO.Infinite.setupiocentrale _setupiocentrale = null;
public com.FENSARO.Infinite.canali _canali = null;
public com.FENSARO.Infinite.clscentrale _clscentrale = null;
public com.FENSARO.Infinite.listaimpianti _listaimpianti = null;
public com.FENSARO.Infinite.climaviewplus _climaviewplus = null;
public com.FENSARO.Infinite.climasingleview _climasingleview = null;
public com.FENSARO.Infinite.termostato _termostato = null;
public com.FENSARO.Infinite.infoactivity _infoactivity = null;
public com.FENSARO.Infinite.clima _clima = null;
public com.FENSARO.Infinite.firebasemessaging _firebasemessaging = null;
public com.FENSARO.Infinite.snapshotview _snapshotview = null;
public com.FENSARO.Infinite.powercontrollerview _powercontrollerview = null;
public com.FENSARO.Infinite.memoriastorica _memoriastorica = null;
public com.FENSARO.Infinite.gestioneutenti _gestioneutenti = null;
public com.FENSARO.Infinite.gruppi _gruppi = null;
public com.FENSARO.Infinite.comandiuscita _comandiuscita = null;
public com.FENSARO.Infinite.automazioni _automazioni = null;
public com.FENSARO.Infinite.porteio _porteio = null;
public com.FENSARO.Infinite.modulocomponente _modulocomponente = null;
public com.FENSARO.Infinite.setupcomandionoff _setupcomandionoff = null;
public com.FENSARO.Infinite.dbutils _dbutils = null;
public com.FENSARO.Infinite.mdlsql _mdlsql = null;
public com.FENSARO.Infinite.setupcentrale _setupcentrale = null;
public com.FENSARO.Infinite.irrigazione _irrigazione = null;
public com.FENSARO.Infinite.setuputenti _setuputenti = null;
public com.FENSARO.Infinite.setupclima _setupclima = null;
public com.FENSARO.Infinite.setupchoice _setupchoice = null;
public com.FENSARO.Infinite.setupgruppi _setupgruppi = null;
public com.FENSARO.Infinite.setupchannels _setupchannels = null;
public com.FENSARO.Infinite.setupapp _setupapp = null;
public com.FENSARO.Infinite.setupmenu _setupmenu = null;
public com.FENSARO.Infinite.strings _strings = null;
public com.FENSARO.Infinite.setupautomazioni _setupautomazioni = null;
public com.FENSARO.Infinite.setupirrigazione _setupirrigazione = null;
public com.FENSARO.Infinite.setupscenari _setupscenari = null;
public com.FENSARO.Infinite.scenari _scenari = null;
public com.FENSARO.Infinite.httputils2service _httputils2service = null;
/**
 * Replaces the "IT" default with the device's language code in upper case. Only "IT", "EN" or "FR"
 * selects a translation branch; any other language falls to the Italian default in _traduzione.
 */
public static String  _initialize(BA _ba) throws Exception{
		// Dereferences _ah, so if _process_globals has not run yet _ah is still null and this line
		// throws a NullPointerException.
		_ah.Initialize();
// The branch choice in _traduzione is case-sensitive, so without toUpperCase a device code such as
// "fr" would match nothing and fall to the Italian default instead of selecting French.
_language = _ah.getLanguage().toUpperCase();
// The returned empty string carries no information; the effect of this method is the change to
// _language.
return "";
}
/**
 * Sets the starting values of the static state. Each call resets _language to "IT" and replaces
 * _ah with a new, uninitialized AHLocale, so running it after _initialize discards the device
 * language until _initialize runs again.
 */
public static String  _process_globals() throws Exception{
_language = "IT";
_lang_ita = "IT";
_lang_eng = "EN";
_lang_fra = "FR";
// Fresh object; _initialize must call Initialize on it before the language is read.
_ah = new AHLocale();
return "";
}
// Translates an Italian UI text into the current language and appends a trailing space
public static String  _traduzione(BA _ba,String _testo) throws Exception{
// BA.switchObjectToInt gives the position of the first candidate equal to _language: 0 for "IT", 1
// for "EN", 2 for "FR". A value such as "DE" matches none of them and reaches the default branch.
switch (BA.switchObjectToInt(_language,_lang_ita,_lang_eng,"FR")) {
// Italian branch: the texts are already Italian, so the given text is returned as it is.
case 0: {
if (_testo== null) { 
// Without this, the string concatenation at the end would turn a null text into "null "; with it,
// a null text comes back as a single space.
_testo = "";};
 break; }
// English branch, selected when _language equals "EN".
case 1: {
// The text is matched against this list by exact, case-sensitive equality, including apostrophes,
// accents, colons, leading and trailing spaces and the "\n" inside one entry. Each case number is
// the position of its Italian text in this list, so inserting or removing an entry shifts every
// later case, and the list and the case labels must change together. When a text occurs twice, the
// first position decides: "Salva" appears at 69 and 83, and a match returns 69.
switch (BA.switchObjectToInt(_testo,"Errore cifratura AES, riprovare","Ultimi eventi","Non sono presenti centrali abilitate alla scansione","L'impianto non può utilizzare questa funzionalità a causa del codice utente o del GPRS o del CSIcloud","Non sono presenti nuovi eventi","Richiesta codice:","Selezione automatica:","Lingua app:","Modalità avanzata"," - Versione non distribuita da Google Play™ Store","Attesa lettore impronte..."," Funzioni canale ","Nessun rivelatore presente","Programmazione","Lettura programmazione in corso","Scrittura programmazione in corso","Invio test canale","La programmazione ricevuta può essere diversa a quella del rivelatore Wlink","Programmazione inviata","Test avviato","Test fermato","Rilevatore non presente su questo canale","Ricevi","Invia","Sensibilità rivelatore","Ritardo di intervento","Nuovo impianto","Cancella impianto","Vuoi cancellare l'impianto selezionato?","Impianto selezionato cancellato","Errore nella cancellazione dell'impianto","Aggiunta impianto in corso","Impianto aggiunto con successo","Errore nella creazione dell'impianto","Lista impianti","Informazione","Esclusione","Ripristino","Vuoi attivare il ciclo di lettura?","Vuoi disattivare il ciclo di lettura?","Ciclo di lettura in corso","Centrali","Comunicatore GSM","Tacitazione","L'app è stata inizializzata ed è pronta per il primo avvio.","Premi per continuare.","'Gruppo ","'Ingresso ","'Canale ","'Uscita ","'Codice ","Impianto ","'Nuovo Impianto'","Accedi con impronta","Scarico codici utente","Codice assente","Telecomando Crypto","Chiave proxy","Numerico","Convermi la cancellazione del codice ","Utente ","Convermi la variazione al codice ","Invio programmazione dei codici","Invia modifiche"," Opzioni codice utente","Nome utente","Tipo codice","Programma numerico","Cancella codice","Salva","Scarico numeri telefonici","Invio programmazione dei numeri","Vocale","SMS","Vocale + SMS","Confermi la modifica di ","Confermi la cancellazione di ","Nome chiamato ","Opzioni numero","Nome numero","Numero sim","Programma numero","Cancella","Salva","Check comunicatore","Operatore","Scarico info comunicatore","Nessuno","Operatore standard","Roaming","Il comunicatore non è collegato","Potenza segnale GSM:","Credito residuo","Accedi","Codice di accesso","Il codice inserito è errato.","Inserire nuovamente?","Errore","Si","No","Se hai dimenticato il codice puoi ripristinare l'App.","Vuoi ripristinare l'App a default?","Reset applicazione","L'operazione cancellerà tutto.","Vuoi continuare?","Attenzione","Annulla","Benvenuto","L'App My Plus è stata configurata per il primo utilizzo.","Gruppi","Settori","Ingressi","Canali","Canali WLINK","Uscite","Tacitazione allarme","Impostazioni centrale","Impostazioni impianto","Lista centrali","Impostazioni app","Memoria storica","Codici utente","Numeri telefonici","La versione della centrale deve essere superiore alla 9.25","Scarico infor centrale","Accensione rapida","Spegnimento rapido","Codici utente","Numeri telefonici","Test rivelazione","Variazione stato","Attiva Tutto","Disattiva Tutto","Aggiorna stato","Warning Gruppi","Ok","Salta","Controllo comunicazione con la centrale","Scarico stato settori","Invio variazione stato","Spegnimento sistema","Accensione sistema","Il sistema è già spento","Il sistema è già attivo","Info Impianto","Impostazioni Connessione","Impostazioni Timeout","Nome impianto:","Nome impianto","Codice utente:","Connessione:","Telefono:","Numero comunicatore","Timeout connessione:","Timeout ricezione dati:","Inserire un numero corretto","Inserire un nome corretto","Inserire un codice corretto. Almeno 4 cifre","Il valore numerico deve essere inferiore a 255","Il valore numerico deve essere inferiore a 65000","Usa CSI Cloud:","IP:","Porta:","Chiave notifiche:","Protezione App","Codice accesso:","Richiedi il codice\ndi accesso:","Selezione impianto automatica:","Colore Dettagli","Rosso","Giallo","Blu","Azzurro","Argento","Il codice di accesso deve avere almeno 4 cifre","Download stato canali da centrale","Controllo il blocco della centrale","La centrale selezionata non risponde alle chiamate","Chiedo il time sleep rimanente","Download stato uscite da centrale","Scarico stato ingressi","Scarico stato canali","Aggiorna stato","Ciclo lettura","Variazione stato ingressi","Esclusione canale in corso","Ripristino canale in corso","Lettura programmazione in corso","Scrittura programmazione in corso","Invio test canale","Programmazione inviata","Test avviato","Test fermato","Aggiorno stato canali","Per aprire il collegamento è necessario contattare la centrale, procedere?","SMS","Chiamata","Collegamento non effettuato","Impossibile inviare messaggi","Sms di collegamento non inviato","Connessione in corso... "," di 10","Impossibile collegarsi al server","Connessione ok","L'elaborazione della memoria storica completa può richiedere diversi minuti","Continuare?","Evento assente","Codice variazione stato: {0}","Codice variazione stato pc: {0}","Codice variazione stato comunicatore: {0}","Allarme canale: {0}","Allarme canale in prova","Allarme tamper canale: {0}","Allarme tamper canale in prova: {0}","Impulso AND canale: {0}","Allarme linea: {0}","Allarme linea in prova: {0}","Digitato codice errato","Digitato codice errato da PC","Digitato codice errato da comunicatore","Allarme codice","Allarme tamper delle periferiche","Assenza rete: {0}V","Ritorno rete: {0}V","Insufficienza batterie: {0}V","Sufficienza batterie: {0}V","Digitazione codice: {0}","Digitazione codice da PC: {0}","Digitazione codice da comunicatore: {0}","Timer variazione stato: {0}","Allarme tamper centrale","Variazione gruppi automatici: {0}","Autoriattivazione gruppi: {0}","Digitazione codice fuori orario: {0}","Digitazione codice fuori orario da pc: {0}","Digitazione codice fuori orario da comunicatore: {0}","Allarme gruppo: {0}","Addattamento ora legale","Digitazione codice programmazione: {0}","Reset della programmazione","Variazione programmazione da comunicatore: {0}","Inizio telecollegamento comunicatore: {0}","Fine telecollegamento comunicatore: {0}","Programmazione avvenuta da pc: {0}","Digitazione codice esclusioni: {0}","Digitazione codice esclusioni pc: {0}","Digitazione codice esclusioni comunicatore: {0}","Modem chiamata eventi fallita: {0}","Tacitazione allarmi: {0}","Tacitazione allarmi da pc: {0}","Tacitazione allarmi da comunicatore: {0}","Sopravvivenza comunicatore","Rapina comunicatore","Prepagata comunicatore","Assenza segnale comunicatore","Guasto comunicatore:","Battieria canale: {0}","Timeout supervisione canale: {0}","Codici radio falsi","Mascheramento","Panico: {0}","Inizializzazione","Record debug: {0}","Attivazione rapida: {0}","Nuovo stato: {0}","Cancellazione memoria: {0}","Scadenza scheda sim","Assenza operatore comunicatore","Adattamento ora solare","Timeout supervisione telesound","Batteria telesound","Reset remoto: {0}","Debug: ID-{0}","Recovery: ID-{0}","Allarme tamper linea: {0}","Allarme tamper linea in prova: {0}","Allarme cortocircuito linea: {0}","Allarme cortocircuito linea in prova: {0}","Impulso AND linea: {0}","Allarme tamper terminale: {0}","Codice errato terminale: {0}","Codice errato ProxyKey: {0}","Guasto batteria sirena: {0}","Guasto comunicazione sirena: {0}","Guasto altoparlante sirena: {0}","Allarme tamper sirena: {0}","Inizio test batteria sirena: {0}","Fine test batteria sirena: {0}","Rivelazione proxy sirena: {0}","Codice errato TCPIP","Codice non abilitato per TCPIP","Connessione TCPIP: {0}","Programmazione avvenuta tramite TCPIP","Allarme C1 canale: {0}","Allarme C2 canale: {0}","Allarme vibrazione canale: {0}","Allarme rotazione canale: {0}","Allarme C1 canale in prova: {0}","Allarme C2 canale in prova: {0}","Allarme vibrazione canale in prova: {0}","Allarme rotazione canale in prova: {0}","Allarme tamper router: {0}","Allarme supervision router: {0}","Allarme batteria router: {0}","Allarme tamper sirena WLINK: {0}","Allarme supervision sirena WLINK: {0}","Batteria sirena WLINK: {0}","Supervision canale: {0}","Supervision sirena WLINK: {0}","Mascheramento rivelatore: {0}","Maschermento rivelatore in prova: {0}","Mascheramento linea DAC: {0}","Mascheramento linea DAC in prova: {0}","Vibrazione linea DAC: {0}","Vibrazione linea DAC in prova: {0}","Rimozione linea DAC: {0}","Rimozione linea DAC in prova: {0}","Apertura linea DAC: {0}","Apertura linea DAC in prova: {0}","Allarme linea MW: {0}","Input variazione stato: {0}","Start comunicatore: {0}","Accensione autoesclusione: {0}","Accensione automatica autoesclusione: {0}","Variazione stato sistema TCPIP. Codice: {0}","Digitazione codice fuori orario TCPIP. Codice: {0}","Tacitazione allarme TCPIP. Codice: {0}","Nuovo tentativo di connessione",BA.ObjectToString(Common.Null))){
// Every case only assigns the translation to _testo and breaks; the shared return after the outer
// switch then builds the result.
case 0: {
_testo = "AES encryption Error, try again";
 break; }
case 1: {
_testo = "Last events";
 break; }
case 2: {
_testo = "Can't scan any control panel";
 break; }
case 3: {
// The whole Italian sentence, apostrophe included, has to match word for word; a caller text that
// differs in any character falls to the default and stays Italian.
_testo = "The implant can't use this function because of wrong settings.";
 break; }
case 4: {
_testo = "There are not new events";
 break; }
case 5: {
_testo = "Login code enabled:";
 break; }
case 6: {
_testo = "Implant preload:";
 break; }
case 7: {
_testo = "App language:";
 break; }
case 8: {
_testo = "Advanced mode";
 break; }
case 9: {
// The leading " - " is part of the key, so a text without it does not match; the English result
// starts with a single space instead.
_testo = " Current version not from Google Play™ Store";
 break; }
case 10: {
_testo = "Wait for fingerprint...";
 break; }
case 11: {
// The surrounding spaces belong to both the key and the translation: " Funzioni canale " matches,
// while "Funzioni canale" does not and stays Italian.
_testo = " Channel functions ";
 break; }
case 12: {
_testo = "No detectors";
 break; }
case 13: {
_testo = "Programming";
 break; }
case 14: {
_testo = "Reading programming...";
 break; }
case 15: {
_testo = "Writing programming...";
 break; }
case 16: {
_testo = "Sending channel test option";
 break; }
case 17: {
_testo = "The received programming could not be the same of the detector";
 break; }
case 18: {
_testo = "Program sent";
 break; }
case 19: {
_testo = "Test start";
 break; }
case 20: {
_testo = "Test stop";
 break; }
case 21: {
_testo = "No detector on this channel";
 break; }
case 22: {
_testo = "Receive";
 break; }
case 23: {
_testo = "Send";
 break; }
case 24: {
_testo = "Detector sensibility";
 break; }
case 25: {
_testo = "Action delay";
 break; }
case 26: {
_testo = "Insert new";
 break; }
case 27: {
_testo = "Delete selected";
 break; }
case 28: {
_testo = "Do you want to delete the selected system?";
 break; }
case 29: {
_testo = "System deleted";
 break; }
case 30: {
_testo = "Error during delete operation";
 break; }
case 31: {
_testo = "Creating new system...";
 break; }
case 32: {
_testo = "System created!";
 break; }
case 33: {
_testo = "Error during operation";
 break; }
case 34: {
_testo = "Systems";
 break; }
case 35: {
_testo = "Info";
 break; }
case 36: {
_testo = "Exclusion";
 break; }
case 37: {
_testo = "Reset";
 break; }
case 38: {
_testo = "Do you want to enable the reading cycle?";
 break; }
case 39: {
_testo = "Do you want to disable the reading cycle?";
 break; }
case 40: {
_testo = "Reading cycle enable";
 break; }
case 41: {
// Several Italian texts can give the same English text: "Centrali" here and "Lista impianti" at
// case 34 both become "Systems".
_testo = "Systems";
 break; }
case 42: {
_testo = "GSM communicator";
 break; }
case 43: {
_testo = "Silence alarm";
 break; }
case 44: {
_testo = "The app is now ready for use.";
 break; }
case 45: {
_testo = "Press to continue";
 break; }
case 46: {
// The key includes the leading apostrophe and the trailing space, and both are kept in the result.
// "'Gruppo " becomes "'Sector ", and after the final append "'Sector  " with two trailing spaces.
_testo = "'Sector ";
 break; }
case 47: {
_testo = "'Input ";
 break; }
case 48: {
_testo = "'Channel ";
 break; }
case 49: {
_testo = "'Output ";
 break; }
case 50: {
_testo = "'Code ";
 break; }
case 51: {
_testo = "System ";
 break; }
case 52: {
_testo = "'New system'";
 break; }
case 53: {
_testo = "Fingerprint access";
 break; }
case 54: {
_testo = "Downloading user codes";
 break; }
case 55: {
_testo = "No code";
 break; }
case 56: {
_testo = "Crypto remote control";
 break; }
case 57: {
_testo = "Proxy key";
 break; }
case 58: {
_testo = "Numeric";
 break; }
case 59: {
// The trailing space in "Convermi la cancellazione del codice " is part of the key. The method
// returns "Delete the code  " once the closing space is added.
_testo = "Delete the code ";
 break; }
case 60: {
_testo = "User ";
 break; }
case 61: {
_testo = "Save the code ";
 break; }
case 62: {
_testo = "Sending codes program";
 break; }
case 63: {
_testo = "Send to system";
 break; }
case 64: {
_testo = " User code options";
 break; }
case 65: {
_testo = "User name";
 break; }
case 66: {
_testo = "Code type";
 break; }
case 67: {
_testo = "Set numeric code";
 break; }
case 68: {
_testo = "Delete code";
 break; }
case 69: {
_testo = "Save";
 break; }
case 70: {
_testo = "Downloading telephone numbers";
 break; }
case 71: {
_testo = "Sending program to system";
 break; }
case 72: {
_testo = "Vocal";
 break; }
case 73: {
// A translation identical to its key gives the same result an unmatched key would: "SMS" is
// returned as "SMS " either way.
_testo = "SMS";
 break; }
case 74: {
_testo = "Vocal + SMS";
 break; }
case 75: {
_testo = "Save the number ";
 break; }
case 76: {
_testo = "Delete the number ";
 break; }
case 77: {
_testo = "Number name ";
 break; }
case 78: {
_testo = "Number options";
 break; }
case 79: {
_testo = "Number name";
 break; }
case 80: {
_testo = "Sim number";
 break; }
case 81: {
_testo = "Program number";
 break; }
case 82: {
_testo = "Delete";
 break; }
case 83: {
_testo = "Save";
 break; }
case 84: {
_testo = "Communicator Checks";
 break; }
case 85: {
_testo = "Operator";
 break; }
case 86: {
_testo = "Loading communicator informations";
 break; }
case 87: {
_testo = "None";
 break; }
case 88: {
_testo = "Standard operator";
 break; }
case 89: {
_testo = "Roaming";
 break; }
case 90: {
_testo = "Communicator not connected";
 break; }
case 91: {
_testo = "GSM signal power";
 break; }
case 92: {
_testo = "GSM credit";
 break; }
case 93: {
_testo = "Login";
 break; }
case 94: {
// "Codice di accesso" gives "Password", while "Codice accesso:" at case 165 gives "Login code:".
// The two keys differ by "di" and by the colon, so they are matched separately.
_testo = "Password";
 break; }
case 95: {
_testo = "Password typed is wrong";
 break; }
case 96: {
_testo = "Try again?";
 break; }
case 97: {
_testo = "Error";
 break; }
case 98: {
_testo = "Yes";
 break; }
case 99: {
_testo = "No";
 break; }
case 100: {
_testo = "If you forgot the password you can reset the App.";
 break; }
case 101: {
_testo = "Reset to default values?";
 break; }
case 102: {
_testo = "App reset";
 break; }
case 103: {
_testo = "The operation will delete all data.";
 break; }
case 104: {
_testo = "Continue?";
 break; }
case 105: {
_testo = "Warning";
 break; }
case 106: {
_testo = "Cancel";
 break; }
case 107: {
_testo = "Welcome";
 break; }
case 108: {
_testo = "The App has been configured for first run.";
 break; }
case 109: {
// Both "Gruppi" here and "Settori" at case 110 yield "Sectors".
_testo = "Sectors";
 break; }
case 110: {
_testo = "Sectors";
 break; }
case 111: {
_testo = "Inputs";
 break; }
case 112: {
_testo = "Channels";
 break; }
case 113: {
_testo = "Radio channels";
 break; }
case 114: {
_testo = "Outputs";
 break; }
case 115: {
_testo = "Silence alarm";
 break; }
case 116: {
_testo = "Implant settings";
 break; }
case 117: {
// "Impostazioni centrale" at case 116 and "Impostazioni impianto" here both end as "Implant
// settings".
_testo = "Implant settings";
 break; }
case 118: {
_testo = "Implants list";
 break; }
case 119: {
_testo = "App Settings";
 break; }
case 120: {
_testo = "Events memory";
 break; }
case 121: {
_testo = "User codes";
 break; }
case 122: {
_testo = "Telehpone numbers";
 break; }
case 123: {
_testo = "The system need at least firmware v. 9.25";
 break; }
case 124: {
_testo = "Downloading informations";
 break; }
case 125: {
_testo = "Fast arm";
 break; }
case 126: {
_testo = "Fast disarm";
 break; }
case 127: {
_testo = "User codes";
 break; }
case 128: {
_testo = "Communicator contacts";
 break; }
case 129: {
_testo = "Detectors test";
 break; }
case 130: {
_testo = "Change sectors state";
 break; }
case 131: {
_testo = "Activate all";
 break; }
case 132: {
_testo = "Deactivate all";
 break; }
case 133: {
_testo = "Refresh";
 break; }
case 134: {
_testo = "Sectors warning";
 break; }
case 135: {
_testo = "Ok";
 break; }
case 136: {
_testo = "Skip";
 break; }
case 137: {
_testo = "Check communication state";
 break; }
case 138: {
_testo = "Download sectors";
 break; }
case 139: {
_testo = "Sending sectors variations";
 break; }
case 140: {
_testo = "System disarming";
 break; }
case 141: {
_testo = "System arming";
 break; }
case 142: {
_testo = "The system is already disarmed";
 break; }
case 143: {
_testo = "The system is already armed";
 break; }
case 144: {
_testo = "Implant Info";
 break; }
case 145: {
_testo = "Connection Settings";
 break; }
case 146: {
_testo = "Timeout settings";
 break; }
case 147: {
_testo = "Implant name:";
 break; }
case 148: {
_testo = "Implant name";
 break; }
case 149: {
_testo = "User Code:";
 break; }
case 150: {
_testo = "Connection type:";
 break; }
case 151: {
_testo = "Phone num:";
 break; }
case 152: {
_testo = "Communicator num";
 break; }
case 153: {
_testo = "Connection timeout:";
 break; }
case 154: {
_testo = "Data receiving timeout:";
 break; }
case 155: {
_testo = "Insert a phone number";
 break; }
case 156: {
_testo = "Insert a name";
 break; }
case 157: {
_testo = "Insert the code. At least 4 digits";
 break; }
case 158: {
_testo = "The number must be lower or equal to 255";
 break; }
case 159: {
_testo = "The number must be lower or equal to 65000";
 break; }
case 160: {
_testo = "Use CSI Cloud:";
 break; }
case 161: {
_testo = "IP:";
 break; }
case 162: {
_testo = "Port:";
 break; }
case 163: {
_testo = "Notification key:";
 break; }
case 164: {
_testo = "App protection";
 break; }
case 165: {
_testo = "Login code:";
 break; }
case 166: {
// The key "Richiedi il codice\ndi accesso:" contains a line break, so only a text with that exact
// newline matches; the English result is on one line.
_testo = "Login code required:";
 break; }
case 167: {
_testo = "Automatic selection:";
 break; }
case 168: {
_testo = "Details Color";
 break; }
case 169: {
_testo = "Red";
 break; }
case 170: {
_testo = "Yellow";
 break; }
case 171: {
_testo = "Navy";
 break; }
case 172: {
_testo = "Azure";
 break; }
case 173: {
_testo = "Silver";
 break; }
case 174: {
_testo = "Login code must be at least 4 digits length";
 break; }
case 175: {
_testo = "Downloading channels state";
 break; }
case 176: {
_testo = "Checking control panel lock";
 break; }
case 177: {
_testo = "Unable to receive data";
 break; }
case 178: {
_testo = "Asking for remaining sleep";
 break; }
case 179: {
_testo = "Downloading outputs";
 break; }
case 180: {
_testo = "Downloading inputs";
 break; }
case 181: {
_testo = "Downloading channels";
 break; }
case 182: {
_testo = "Refresh";
 break; }
case 183: {
_testo = "Loop state";
 break; }
case 184: {
_testo = "Inputs variation";
 break; }
case 185: {
_testo = "Channel exclusion";
 break; }
case 186: {
_testo = "Channel reset";
 break; }
case 187: {
_testo = "Reading detector";
 break; }
case 188: {
_testo = "Writing detector";
 break; }
case 189: {
_testo = "Channel test";
 break; }
case 190: {
_testo = "Program sent";
 break; }
case 191: {
_testo = "Test started";
 break; }
case 192: {
_testo = "Test stopped";
 break; }
case 193: {
_testo = "Refresh channels";
 break; }
case 194: {
_testo = "You need to connect the iMX to enable the service, procede?";
 break; }
case 195: {
_testo = "SMS";
 break; }
case 196: {
_testo = "Call";
 break; }
case 197: {
_testo = "Connection fail";
 break; }
case 198: {
_testo = "This device can't send SMS";
 break; }
case 199: {
_testo = "Connection SMS send failure";
 break; }
case 200: {
// The key keeps its trailing space after the dots, and so does the translation, which is returned
// as "Trying to connect...  ".
_testo = "Trying to connect... ";
 break; }
case 201: {
// The leading space is in both key and result: " di 10" becomes " of 10" and is returned as " of
// 10 ".
_testo = " of 10";
 break; }
case 202: {
_testo = "Unable to connect to the server";
 break; }
case 203: {
_testo = "Connection ok";
 break; }
case 204: {
_testo = "This operation can take several minutes";
 break; }
case 205: {
_testo = "Continue?";
 break; }
case 206: {
_testo = "Event missing";
 break; }
case 207: {
// Texts holding the {0} marker keep it in the translation, so "Codice variazione stato: {0}"
// becomes "System variation code: {0}" with the marker unchanged.
_testo = "System variation code: {0}";
 break; }
case 208: {
_testo = "System variation PC code: {0}";
 break; }
case 209: {
_testo = "System variation communicator code: {0}";
 break; }
case 210: {
_testo = "Channel alarm: {0}";
 break; }
case 211: {
_testo = "Test channel alarm: {0}";
 break; }
case 212: {
_testo = "Channel tamper alarm: {0}";
 break; }
case 213: {
_testo = "Test channel tamper alarm: {0}";
 break; }
case 214: {
_testo = "AND channel pulse: {0}";
 break; }
case 215: {
_testo = "Wired line alarm: {0}";
 break; }
case 216: {
_testo = "Wired test line alarm: {0}";
 break; }
case 217: {
_testo = "Wrong code typing";
 break; }
case 218: {
_testo = "Wrong code typing from device";
 break; }
case 219: {
_testo = "Wrong code typing from communicator";
 break; }
case 220: {
_testo = "Code alarm";
 break; }
case 221: {
_testo = "Devices tamper alarm";
 break; }
case 222: {
// The marker sits directly before the unit: "Assenza rete: {0}V" becomes "Missing current: {0}V",
// keeping "{0}V" intact.
_testo = "Missing current: {0}V";
 break; }
case 223: {
_testo = "Current back: {0}V";
 break; }
case 224: {
_testo = "Low battery level: {0}V";
 break; }
case 225: {
_testo = "Battery level OK: {0}V";
 break; }
case 226: {
_testo = "Code typing: {0}";
 break; }
case 227: {
_testo = "Code typing from device: {0}";
 break; }
case 228: {
_testo = "Code typing from communicator: {0}";
 break; }
case 229: {
_testo = "System variation timer: {0}";
 break; }
case 230: {
_testo = "iMX tamper alarm";
 break; }
case 231: {
_testo = "Automatic sectors variation: {0}";
 break; }
case 232: {
_testo = "Sectors automatic reactivation: {0}";
 break; }
case 233: {
_testo = "Code typing out of time: {0}";
 break; }
case 234: {
_testo = "Device code typing out of time: {0}";
 break; }
case 235: {
_testo = "Communicator code typing out of time: {0}";
 break; }
case 236: {
_testo = "Sector alarm: {0}";
 break; }
case 237: {
_testo = "Set daylight saving time";
 break; }
case 238: {
_testo = "Programming code typing: {0}";
 break; }
case 239: {
_testo = "iMX settings reset";
 break; }
case 240: {
_testo = "Settings changes from communicator: {0}";
 break; }
case 241: {
_testo = "Start communicator remote control: {0}";
 break; }
case 242: {
_testo = "Close communicator remote control: {0}";
 break; }
case 243: {
_testo = "iMX setup done from pc: {0}";
 break; }
case 244: {
_testo = "Exclusion code typting: {0}";
 break; }
case 245: {
_testo = "Exclusion code typing from pc: {0}";
 break; }
case 246: {
_testo = "Exclusion code typing from communicator: {0}";
 break; }
case 247: {
_testo = "Modem events call failure: {0}";
 break; }
case 248: {
_testo = "Alarm shutdown: {0}";
 break; }
case 249: {
_testo = "Alarm shutdown from pc: {0}";
 break; }
case 250: {
_testo = "Alarm shutdown from communicator: {0}";
 break; }
case 251: {
_testo = "Communicator survival";
 break; }
case 252: {
_testo = "Communicator robbery";
 break; }
case 253: {
_testo = "Communicator SIM card";
 break; }
case 254: {
_testo = "Communicator no signal";
 break; }
case 255: {
_testo = "Communicator issue: {0}";
 break; }
case 256: {
_testo = "Channel battery low: {0}";
 break; }
case 257: {
_testo = "Channel supervision timeout: {0}";
 break; }
case 258: {
_testo = "False radio codes";
 break; }
case 259: {
_testo = "Masking";
 break; }
case 260: {
_testo = "Panic: {0}";
 break; }
case 261: {
_testo = "System initializing";
 break; }
case 262: {
_testo = "Debug record: {0}";
 break; }
case 263: {
_testo = "Quick activation: {0}";
 break; }
case 264: {
_testo = "New state: {0}";
 break; }
case 265: {
_testo = "Events memory deleted: {0}";
 break; }
case 266: {
_testo = "SIM card expiry";
 break; }
case 267: {
_testo = "SIM operator missing";
 break; }
case 268: {
_testo = "Set summertime";
 break; }
case 269: {
_testo = "Telesound supervision timeout";
 break; }
case 270: {
_testo = "Telesound low battery";
 break; }
case 271: {
_testo = "Remote reset: {0}";
 break; }
case 272: {
_testo = "Debug: ID-{0}";
 break; }
case 273: {
_testo = "Recovery: ID-{0}";
 break; }
case 274: {
_testo = "Wired line tamper alarm: {0}";
 break; }
case 275: {
_testo = "Test wired line tamper alarm: {0}";
 break; }
case 276: {
_testo = "Wired line shortcircuit alarm: {0}";
 break; }
case 277: {
_testo = "test wired line shortcircuit alarm: {0}";
 break; }
case 278: {
_testo = "Wired line AND pulse: {0}";
 break; }
case 279: {
_testo = "Console tamper alarm: {0}";
 break; }
case 280: {
_testo = "Console wrong code: {0}";
 break; }
case 281: {
_testo = "ProxyKey wrong code: {0}";
 break; }
case 282: {
_testo = "Siren battery fault: {0}";
 break; }
case 283: {
_testo = "Siren communication fault: {0}";
 break; }
case 284: {
_testo = "Siren speaker fault: {0}";
 break; }
case 285: {
_testo = "Siren tamper alarm: {0}";
 break; }
case 286: {
_testo = "Start siren battery test: {0}";
 break; }
case 287: {
_testo = "End siren battery test: {0}";
 break; }
case 288: {
_testo = "Siren proxy revelation: {0}";
 break; }
case 289: {
_testo = "TCPIP wrong code";
 break; }
case 290: {
_testo = "TCPIP not allowed code";
 break; }
case 291: {
_testo = "TCPIP connection: {0}";
 break; }
case 292: {
_testo = "Settings done through TCPIP";
 break; }
case 293: {
_testo = "C1 channel alarm: {0}";
 break; }
case 294: {
_testo = "C2 channel alarm: {0}";
 break; }
case 295: {
_testo = "Vibration channel alarm: {0}";
 break; }
case 296: {
_testo = "Rotation channel alarm: {0}";
 break; }
case 297: {
_testo = "C1 test channel alarm: {0}";
 break; }
case 298: {
_testo = "C2 test channel alarm: {0}";
 break; }
case 299: {
_testo = "Vibration test channel alarm: {0}";
 break; }
case 300: {
_testo = "Rotation test channel alarm: {0}";
 break; }
case 301: {
_testo = "Router tamper alarm: {0}";
 break; }
case 302: {
_testo = "Router supervision alarm: {0}";
 break; }
case 303: {
_testo = "Router battery alarm: {0}";
 break; }
case 304: {
_testo = "WLINK siren tamper alarm: {0}";
 break; }
case 305: {
_testo = "WLINK siren supervision alarm: {0}";
 break; }
case 306: {
_testo = "WLINK siren low battery: {0}";
 break; }
case 307: {
_testo = "Channel supervision: {0}";
 break; }
case 308: {
_testo = "WLINK siren supervision : {0}";
 break; }
case 309: {
_testo = "Sensor masking: {0}";
 break; }
case 310: {
_testo = "Test sensor masking: {0}";
 break; }
case 311: {
_testo = "DACL line masking: {0}";
 break; }
case 312: {
_testo = "Test DAC line masking: {0}";
 break; }
case 313: {
_testo = "DAC line vibration : {0}";
 break; }
case 314: {
_testo = "Test DAC line vibration: {0}";
 break; }
case 315: {
_testo = "DAC line removing: {0}";
 break; }
case 316: {
_testo = "Test DAC line removing: {0}";
 break; }
case 317: {
_testo = "DAC line opening: {0}";
 break; }
case 318: {
_testo = "Test DAC line opening: {0}";
 break; }
case 319: {
_testo = "MW line alarm: {0}";
 break; }
case 320: {
_testo = "System variation input: {0}";
 break; }
case 321: {
_testo = "Communicator start: {0}";
 break; }
case 322: {
_testo = "Self-exclusion power-on: {0}";
 break; }
case 323: {
_testo = "Automatic self-exclusion power-on: {0}";
 break; }
case 324: {
_testo = "TCPIP system status changing. Code: {0}";
 break; }
case 325: {
_testo = "TCPIP code typing out of time. code: {0}";
 break; }
case 326: {
_testo = "TCPIP alarm silencing. code: {0}";
 break; }
case 327: {
_testo = "New connection attempt";
 break; }
case 328: {
// The last candidate in the list is BA.ObjectToString(Common.Null) rather than a literal. A text
// equal to it is turned into "", which the final append returns as " ".
_testo = "";
 break; }
// English keeps an unmatched text unchanged, so it is shown in Italian, as the French branch does.
default: {
 break; }
}
;
 break; }
// French branch, selected by the literal "FR". It has its own candidate list, in a different order
// and with different entries, so its case numbers do not line up with the English ones: "Check
// comunicatore" is case 0 here and case 84 in the English list.
case 2: {
// Matching works as in the English list, by exact equality with the first position winning. "Check
// comunicatore" is listed at 0 and again at 39, and a match returns 0, giving "Vérifier
// communicateur".
switch (BA.switchObjectToInt(_testo,"Check comunicatore","Operatore","Scarico info comunicatore","Nessuno","Operatore standard","Roaming","Il comunicatore non è collegato","Potenza segnale GSM:","Credito residuo","Errore cifratura AES, riprovare","Accedi","Codice di accesso","Il codice inserito è errato.","Inserire nuovamente?","Errore","Si","No","Se hai dimenticato il codice puoi ripristinare l'App.","Vuoi ripristinare l'App a default?","Reset applicazione","L'operazione cancellerà tutto.","Vuoi continuare?","Attenzione","Annulla","Benvenuto","L'App My Plus è stata configurata per il primo utilizzo.","Lingua app","Richiesta codice:","Selezione automatica:","Lingua app:","Settori","Ingressi","Canali","Uscite","Impostazioni impianto","Centrali","Impostazioni app","Memoria storica","Tacitazione","Check comunicatore","Variazione Stato","Attiva Tutto","Disattiva Tutto","Aggiorna","Warning Gruppi","Ok","Salta","Controllo comunicazione con la centrale","Scarico stato gruppi","Invio variazione stato","Download stato canali da centrale","Controllo il blocco della centrale","La centrale selezionata non risponde alle chiamate","Chiedo il time sleep rimanente","Info Impianto","Impostazioni Connessione","Impostazioni Timeout","Nome impianto:","Nome impianto","Codice utente:","Connessione:","Telefono:","Numero comunicatore","Timeout connessione:","Timeout ricezione dati:","Inserire un numero corretto","Inserire un nome corretto","Inserire un codice corretto. Almeno 4 cifre","Il valore numerico deve essere inferiore a 255","Il valore numerico deve essere inferiore a 65000","Usa CSI Cloud:","IP:","Porta:","Protezione App","Codice accesso:","Richiedi il codice\ndi accesso:","Selezione impianto automatica:","Colore Dettagli","Rosso","Giallo","Blu","Azzurro","Argento","Il codice di accesso deve avere almeno 4 cifre","Download stato uscite da centrale","Download stato ingressi da centrale","Per aprire il collegamento è necessario contattare la centrale, procedere?","SMS","Chiamata","Collegamento non effettuato","Impossibile inviare messaggi","Sms di collegamento non inviato","Connessione in corso... "," di 10","Impossibile collegarsi al server","Connessione ok","L'elaborazione della memoria storica completa può richiedere diversi minuti","Continuare?","Evento assente","Codice variazione stato: {0}","Codice variazione stato pc: {0}","Codice variazione stato comunicatore: {0}","Allarme canale: {0}","Allarme canale in prova","Allarme tamper canale: {0}","Allarme tamper canale in prova: {0}","Impulso AND canale: {0}","Allarme linea: {0}","Allarme linea in prova: {0}","Digitato codice errato","Digitato codice errato da PC","Digitato codice errato da comunicatore","Allarme codice","Allarme tamper delle periferiche","Assenza rete: {0}V","Ritorno rete: {0}V","Insufficienza batterie: {0}V","Sufficienza batterie: {0}V","Digitazione codice: {0}","Digitazione codice da PC: {0}","Digitazione codice da comunicatore: {0}","Timer variazione stato: {0}","Allarme tamper centrale","Variazione gruppi automatici: {0}","Autoriattivazione gruppi: {0}","Digitazione codice fuori orario: {0}","Digitazione codice fuori orario da pc: {0}","Digitazione codice fuori orario da comunicatore: {0}","Allarme gruppo: {0}","Addattamento ora legale","Digitazione codice programmazione: {0}","Reset della programmazione","Variazione programmazione da comunicatore: {0}","Inizio telecollegamento comunicatore: {0}","Fine telecollegamento comunicatore: {0}","Programmazione avvenuta da pc: {0}","Digitazione codice esclusioni: {0}","Digitazione codice esclusioni pc: {0}","Digitazione codice esclusioni comunicatore: {0}","Modem chiamata eventi fallita: {0}","Tacitazione allarmi: {0}","Tacitazione allarmi da pc: {0}","Tacitazione allarmi da comunicatore: {0}","Sopravvivenza comunicatore","Rapina comunicatore","Prepagata comunicatore","Assenza segnale comunicatore","Guasto comunicatore:","Battieria canale: {0}","Timeout supervisione canale: {0}","Codici radio falsi","Mascheramento","Panico: {0}","Inizializzazione","Record debug: {0}","Attivazione rapida: {0}","Nuovo stato: {0}","Cancellazione memoria: {0}","Scadenza scheda sim","Assenza operatore comunicatore","Adattamento ora solare","Timeout supervisione telesound","Batteria telesound","Reset remoto: {0}","Debug: ID-{0}","Recovery: ID-{0}","Allarme tamper linea: {0}","Allarme tamper linea in prova: {0}","Allarme cortocircuito linea: {0}","Allarme cortocircuito linea in prova: {0}","Impulso AND linea: {0}","Allarme tamper terminale: {0}","Codice errato terminale: {0}","Codice errato ProxyKey: {0}","Guasto batteria sirena: {0}","Guasto comunicazione sirena: {0}","Guasto altoparlante sirena: {0}","Allarme tamper sirena: {0}","Inizio test batteria sirena: {0}","Fine test batteria sirena: {0}","Rivelazione proxy sirena: {0}","Codice errato TCPIP","Codice non abilitato per TCPIP","Connessione TCPIP: {0}","Programmazione avvenuta tramite TCPIP","Allarme C1 canale: {0}","Allarme C2 canale: {0}","Allarme vibrazione canale: {0}","Allarme rotazione canale: {0}","Allarme C1 canale in prova: {0}","Allarme C2 canale in prova: {0}","Allarme vibrazione canale in prova: {0}","Allarme rotazione canale in prova: {0}","Allarme tamper router: {0}","Allarme supervision router: {0}","Allarme batteria router: {0}","Allarme tamper sirena WLINK: {0}","Allarme supervision sirena WLINK: {0}","Batteria sirena WLINK: {0}","Supervision canale: {0}","Supervision sirena WLINK: {0}","Mascheramento rivelatore: {0}","Maschermento rivelatore in prova: {0}","Mascheramento linea DAC: {0}","Mascheramento linea DAC in prova: {0}","Vibrazione linea DAC: {0}","Vibrazione linea DAC in prova: {0}","Rimozione linea DAC: {0}","Rimozione linea DAC in prova: {0}","Apertura linea DAC: {0}","Apertura linea DAC in prova: {0}","Allarme linea MW: {0}","Input variazione stato: {0}","Start comunicatore: {0}","Accensione autoesclusione: {0}","Accensione automatica autoesclusione: {0}","Variazione stato sistema TCPIP. Codice: {0}","Digitazione codice fuori orario TCPIP. Codice: {0}","Tacitazione allarme TCPIP. Codice: {0}","Nuovo tentativo di connessione")){
case 0: {
_testo = "Vérifier communicateur";
 break; }
case 1: {
_testo = "Opérateur";
 break; }
case 2: {
_testo = "Télécharger informations communicateur";
 break; }
case 3: {
_testo = "Aucun";
 break; }
case 4: {
_testo = "Opérateur standard";
 break; }
case 5: {
_testo = "Roaming";
 break; }
case 6: {
_testo = "Communicateur hors-ligne";
 break; }
case 7: {
_testo = "Puissance signal GSM:";
 break; }
case 8: {
_testo = "GSM crédit";
 break; }
case 9: {
_testo = "AES encryption Error, try again";
 break; }
case 10: {
_testo = "Connexion";
 break; }
case 11: {
_testo = "Mot de passe";
 break; }
case 12: {
_testo = "Mot de passe erroné";
 break; }
case 13: {
_testo = "Essayer à nouveau?";
 break; }
case 14: {
_testo = "Erreur";
 break; }
case 15: {
// Only the exact key "Si" becomes "Oui"; a differently spelled or cased variant reaches the
// default and stays Italian.
_testo = "Oui";
 break; }
case 16: {
_testo = "Non";
 break; }
case 17: {
_testo = "Si vous avez oublié le mot de passe vous pouvez réinitialiser l'App.";
 break; }
case 18: {
_testo = "Voulez-vous réinitialiser l'App aux valeurs par défaut?";
 break; }
case 19: {
_testo = "Réinitialiser l'app";
 break; }
case 20: {
_testo = "L'opération supprimera toutes les données.";
 break; }
case 21: {
_testo = "Continuer?";
 break; }
case 22: {
_testo = "Avertissement";
 break; }
case 23: {
_testo = "Annuler";
 break; }
case 24: {
_testo = "Bienvenue";
 break; }
case 25: {
_testo = "L'App a été configurée pour la première utilisation.";
 break; }
case 26: {
// "Lingua app" without a colon and "Lingua app:" at case 29 are distinct keys: the first becomes
// "Language", the second "Langue app:".
_testo = "Language";
 break; }
case 27: {
_testo = "Code demandée:";
 break; }
case 28: {
_testo = "Automatic sélection:";
 break; }
case 29: {
_testo = "Langue app:";
 break; }
case 30: {
// Only "Settori" is listed here. "Gruppi", which the English list translates, has no French entry,
// so it reaches the default and is returned in Italian.
_testo = "Secteurs";
 break; }
case 31: {
_testo = "Entrées";
 break; }
case 32: {
_testo = "Canaux";
 break; }
case 33: {
_testo = "Sorties";
 break; }
case 34: {
_testo = "Installation paramètres";
 break; }
case 35: {
_testo = "Liste installation";
 break; }
case 36: {
_testo = "Paramètres App";
 break; }
case 37: {
_testo = "Evénements mémoire";
 break; }
case 38: {
_testo = "Silence alarme";
 break; }
case 39: {
_testo = "Communicateur";
 break; }
case 40: {
// The French key is "Variazione Stato" with a capital S, while the English list holds "Variazione
// stato". Because matching is case-sensitive, each branch translates only its own spelling.
_testo = "Changer état secteurs";
 break; }
case 41: {
_testo = "Activer tout";
 break; }
case 42: {
_testo = "Désactiver tout";
 break; }
case 43: {
// The key here is "Aggiorna" alone; "Aggiorna stato", which the English list holds, is not in this
// list and stays Italian when French is active.
_testo = "Mettre à jour";
 break; }
case 44: {
_testo = "Avertissement secteurs";
 break; }
case 45: {
_testo = "Ok";
 break; }
case 46: {
_testo = "Ignorer";
 break; }
case 47: {
_testo = "Controler état communication";
 break; }
case 48: {
// Keyed on "Scarico stato gruppi", while the English list holds "Scarico stato settori", so each
// of these two texts is translated in one of the two languages only.
_testo = "Télécharger les secteurs";
 break; }
case 49: {
_testo = "Envoyer variations de secteurs";
 break; }
case 50: {
_testo = "Téléchargement état canaux";
 break; }
case 51: {
_testo = "Controle blocage centrale";
 break; }
case 52: {
_testo = "Incapable de recevoir données";
 break; }
case 53: {
_testo = "Demander le temps restant";
 break; }
case 54: {
_testo = "Information installation";
 break; }
case 55: {
_testo = "Connexion paramètres";
 break; }
case 56: {
_testo = "Temporisation paramètres";
 break; }
case 57: {
_testo = "Nom installation:";
 break; }
case 58: {
_testo = "Nom installation";
 break; }
case 59: {
_testo = "Code utilisateur:";
 break; }
case 60: {
_testo = "Type de connexion:";
 break; }
case 61: {
_testo = "Num téléphone:";
 break; }
case 62: {
_testo = "Num communicateur";
 break; }
case 63: {
_testo = "Temporisation connexion:";
 break; }
case 64: {
_testo = "Temporisation reception données:";
 break; }
case 65: {
_testo = "Entrez un numéro de téléphone";
 break; }
case 66: {
_testo = "Entrez un nom";
 break; }
case 67: {
_testo = "Entrez le code. Au moins 4 chiffres.";
 break; }
case 68: {
_testo = "Le numéro doit être inférieur ou égal à 255";
 break; }
case 69: {
_testo = "Le numéro doit être inférieur ou égal à 65000";
 break; }
case 70: {
_testo = "Utilisez CSI Cloud:";
 break; }
case 71: {
_testo = "IP:";
 break; }
case 72: {
_testo = "Port:";
 break; }
case 73: {
_testo = "Protection App";
 break; }
case 74: {
_testo = "Code d'entrée:";
 break; }
case 75: {
_testo = "Code entrée demandé:";
 break; }
case 76: {
_testo = "Sélection automatique:";
 break; }
case 77: {
_testo = "Détails Couleur";
 break; }
case 78: {
_testo = "Rouge";
 break; }
case 79: {
_testo = "Jaune";
 break; }
case 80: {
_testo = "Navy";
 break; }
case 81: {
_testo = "Azur";
 break; }
case 82: {
_testo = "Argent";
 break; }
case 83: {
_testo = "Le code d'entrée doit avoir au moins 4 chiffres.";
 break; }
case 84: {
_testo = "Téléchargement état sorties";
 break; }
case 85: {
_testo = "Téléchargement état entrées";
 break; }
case 86: {
_testo = "Vous devez connecter le iMX pour activer le service, continuer ?";
 break; }
case 87: {
_testo = "SMS";
 break; }
case 88: {
_testo = "Appel";
 break; }
case 89: {
_testo = "Connexion manquée";
 break; }
case 90: {
_testo = "Ce dispositif ne peut pas envoyer des SMS";
 break; }
case 91: {
_testo = "La connexion SMS a communiqué un échec";
 break; }
case 92: {
_testo = "Chercher de se connecter ... ";
 break; }
case 93: {
// The leading space is kept: " di 10" becomes " de 10" and is returned as " de 10 ".
_testo = " de 10";
 break; }
case 94: {
_testo = "Incapable de se connecter au serveur";
 break; }
case 95: {
_testo = "Connexion ok";
 break; }
case 96: {
_testo = "This operation can take several minutes";
 break; }
case 97: {
_testo = "Continue?";
 break; }
case 98: {
_testo = "Evénement manquant";
 break; }
case 99: {
// The {0} marker is carried over: "Codice variazione stato: {0}" becomes "Code de variation
// système: {0}".
_testo = "Code de variation système: {0}";
 break; }
case 100: {
_testo = "Code variation système PC : {0}";
 break; }
case 101: {
_testo = "Code variation système communicateur: {0}";
 break; }
case 102: {
_testo = "Alarme canal: {0}";
 break; }
case 103: {
_testo = "Test alarme canal: {0}";
 break; }
case 104: {
_testo = "Alarme canal tamper: {0}";
 break; }
case 105: {
_testo = "Test alarme canal tamper: {0}";
 break; }
case 106: {
_testo = "And impulsion canal: {0}";
 break; }
case 107: {
_testo = "Alarme ligne filaire: {0}";
 break; }
case 108: {
_testo = "Test alarme ligne filaire: {0}";
 break; }
case 109: {
_testo = "Code saisi erroné";
 break; }
case 110: {
_testo = "Code saisi erroné depuis dispositif";
 break; }
case 111: {
_testo = "Code saisi erroné depuis communicateur";
 break; }
case 112: {
_testo = "Code alarme";
 break; }
case 113: {
_testo = "Alarme tamper dispositifs";
 break; }
case 114: {
// The marker and unit stay together, so "Assenza rete: {0}V" becomes "Courant manquant: {0}V".
_testo = "Courant manquant: {0}V";
 break; }
case 115: {
_testo = "Courant de retour: {0}V";
 break; }
case 116: {
_testo = "Niveau batterie faible: {0}V";
 break; }
case 117: {
_testo = "Niveau batterie OK: {0}V";
 break; }
case 118: {
_testo = "Taper le code: {0}";
 break; }
case 119: {
_testo = "Saisir le code depuis dispositif: {0}";
 break; }
case 120: {
_testo = "Saisir le code depuis communicateur: {0}";
 break; }
case 121: {
_testo = "Système variation minuterie: {0}";
 break; }
case 122: {
_testo = "Alarme tamper iMX";
 break; }
case 123: {
_testo = "Variation groupes automatiques: {0}";
 break; }
case 124: {
_testo = "Réactivation groupes automatique: {0}";
 break; }
case 125: {
_testo = "Saisir le code en dehors des horaires: {0}";
 break; }
case 126: {
_testo = "Saisir le code depuis dispositif en dehors des horaires: {0}";
 break; }
case 127: {
_testo = "Saisir le code communicateur en dehors des horaires: {0}";
 break; }
case 128: {
_testo = "Alarme secteur: {0}";
 break; }
case 129: {
_testo = "Mettre lumière du jour pour économiser du temps";
 break; }
case 130: {
_testo = "Saisir code programmation: {0}";
 break; }
case 131: {
_testo = "Réinitialiser paramétrages iMX";
 break; }
case 132: {
_testo = "Echanges paramétrages depuis communicateur: {0}";
 break; }
case 133: {
_testo = "Démarrer controle à distance communicateur: {0}";
 break; }
case 134: {
_testo = "Arrêter controle à distance communicateur: {0}";
 break; }
case 135: {
_testo = "Installation iMX effectuée depuis PC: {0}";
 break; }
case 136: {
_testo = "Exclusion saisie code: {0}";
 break; }
case 137: {
_testo = "Exclusion saisie code depuis pc: {0}";
 break; }
case 138: {
_testo = "Exclusion saisie code depuis communicateur: {0}";
 break; }
case 139: {
_testo = "Echec appel événements modem: {0}";
 break; }
case 140: {
_testo = "Arrêt alarme: {0}";
 break; }
case 141: {
_testo = "Arrêt alarme depuis pc: {0}";
 break; }
case 142: {
_testo = "Arrêt alarme depuis communicateur: {0}";
 break; }
case 143: {
_testo = "Survie communicateur";
 break; }
case 144: {
_testo = "Communicateur vol";
 break; }
case 145: {
_testo = "Communicateur  carte SIM";
 break; }
case 146: {
_testo = "Communicateur pas de signal";
 break; }
case 147: {
_testo = "Problème communicateur: {0}";
 break; }
case 148: {
_testo = "Canal batterie faible: {0}";
 break; }
case 149: {
_testo = "Temporisation supervision canal: {0}";
 break; }
case 150: {
_testo = "Codes radio faux";
 break; }
case 151: {
_testo = "Masquage";
 break; }
case 152: {
_testo = "Panique: {0}";
 break; }
case 153: {
_testo = "Système initialisation";
 break; }
case 154: {
_testo = "Record débugger: {0}";
 break; }
case 155: {
_testo = "Activation rapide: {0}";
 break; }
case 156: {
_testo = "Nouvel état: {0}";
 break; }
case 157: {
_testo = "Evénements mémoire supprimés: {0}";
 break; }
case 158: {
_testo = "Echéance carte SIM";
 break; }
case 159: {
_testo = "Opérateur SIM manquant";
 break; }
case 160: {
_testo = "Mettre heure d'été";
 break; }
case 161: {
_testo = "Temporisation supervision télésound";
 break; }
case 162: {
_testo = "Batterie faible télésound";
 break; }
case 163: {
_testo = "Réinitialisation à distance: {0}";
 break; }
case 164: {
_testo = "Débugger: ID{0}";
 break; }
case 165: {
_testo = "Récupération: ID-{0}";
 break; }
case 166: {
_testo = "Alarme tamper ligne filaire: {0}";
 break; }
case 167: {
_testo = "Test alarme ligne filaire: {0}";
 break; }
case 168: {
_testo = "Alarme court-circuit ligne filaire: {0}";
 break; }
case 169: {
_testo = "Test alarme court-circuit ligne filaire: {0}";
 break; }
case 170: {
_testo = "Pulsation ligne filaire And: {0}";
 break; }
case 171: {
_testo = "Alarme tamper terminal: {0}";
 break; }
case 172: {
_testo = "Code erroné terminal: {0}";
 break; }
case 173: {
_testo = "Code erroné ProxyKey: {0}";
 break; }
case 174: {
_testo = "Panne sirène batterie: {0}";
 break; }
case 175: {
_testo = "Panne sirène communication: {0}";
 break; }
case 176: {
_testo = "Panne sirène haut-parleur: {0}";
 break; }
case 177: {
_testo = "Alarme sirène tamper: {0}";
 break; }
case 178: {
_testo = "Démarrer test sirène tamper: {0}";
 break; }
case 179: {
_testo = " Fin test sirène batterie: {0}";
 break; }
case 180: {
_testo = "Siren proxy revelation: {0}";
 break; }
case 181: {
_testo = "Code erroné TCPIP";
 break; }
case 182: {
_testo = "Code TCPIP non permis";
 break; }
case 183: {
_testo = "Connexion TCPIP: {0}";
 break; }
case 184: {
_testo = "Paramètrages effectués par TCPIP";
 break; }
case 185: {
_testo = "Alarme canal C1: {0}";
 break; }
case 186: {
_testo = "Alarme canal C2: {0}";
 break; }
case 187: {
_testo = "Vibration alarme canal: {0}";
 break; }
case 188: {
_testo = "Rotation alarme canal: {0}";
 break; }
case 189: {
_testo = "Test alarme canal C1: {0}";
 break; }
case 190: {
_testo = "Test alarme canal C2: {0}";
 break; }
case 191: {
_testo = "Test vibration canal C2: {0}";
 break; }
case 192: {
_testo = "Test rotation alarme canal: {0}";
 break; }
case 193: {
_testo = "Alarme tamper router: {0}";
 break; }
case 194: {
_testo = "Supervision alarme router: {0}";
 break; }
case 195: {
_testo = "Alarme batterie router: {0}";
 break; }
case 196: {
_testo = "Alarme sirène tamper WLINK: {0}";
 break; }
case 197: {
_testo = "Alarme supervision sirène WLINK: {0}";
 break; }
case 198: {
_testo = "Batterie faible sirène WLINK: {0}";
 break; }
case 199: {
_testo = "Supervision canal: {0}";
 break; }
case 200: {
_testo = "Supervision sirène WLINK: {0}";
 break; }
case 201: {
_testo = "Capteur masquage: {0}";
 break; }
case 202: {
_testo = "Test capteur masquage: {0}";
 break; }
case 203: {
_testo = "Masquage ligne DAC: {0}";
 break; }
case 204: {
_testo = "Test masquage ligne DAC: {0}";
 break; }
case 205: {
_testo = "Vibration ligne DAC: {0}";
 break; }
case 206: {
_testo = "Test vibration ligne DAC: {0}";
 break; }
case 207: {
_testo = "Elimination ligne DAC: {0}";
 break; }
case 208: {
_testo = "Test élimination ligne DAC: {0}";
 break; }
case 209: {
_testo = "Ouverture ligne DAC: {0}";
 break; }
case 210: {
_testo = "Test ouverture ligne DAC: {0}";
 break; }
case 211: {
_testo = "Alarme ligne MW: {0}";
 break; }
case 212: {
_testo = "Entrer variation système: {0}";
 break; }
case 213: {
_testo = "Démarrage communicateur: {0}";
 break; }
case 214: {
_testo = "Autoexclusion allumage: {0}";
 break; }
case 215: {
_testo = "Autoexclusion automatique allumage: {0}";
 break; }
case 216: {
_testo = "Variation état système TCPIP. Code: {0}";
 break; }
case 217: {
_testo = "Saisie code TCPIP en dehors des horaires. Code: {0}";
 break; }
case 218: {
_testo = "Arrêter alarme TCPIP. Code: {0}";
 break; }
case 219: {
_testo = "Nuovo tentativo di connessione";
 break; }
default: {
// texts without a French translation are kept in Italian
if (_testo== null) { 
// Same null handling as the Italian branch: a null text ends as a single space instead of "null ".
_testo = "";};
 break; }
}
;
 break; }
default: {
// unsupported language: the Italian text is kept, as in the Italian branch
if (_testo== null) { 
// The null handling matches the Italian branch too, so for an unsupported language a null text
// also comes back as " ".
_testo = "";};
 break; }
}
;
// Every result gets one trailing space appended, for example "Ok" becomes "Ok " and an empty text
// becomes " ". Callers comparing results must allow for it.
try {
return _testo+" ";
} catch (Exception e) {
(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e);
// On failure the exception is stored with setLastException on the process BA when there is one,
// otherwise on _ba itself. A single space is returned, so the method hands back neither null nor
// an empty string.
return " ";
}
}
}
