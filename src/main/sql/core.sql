-- core.db, the database the app ships in its assets (starter copies it on first run with
-- dbutils._copydbfromassets). Remake it from the repository root with:
--   rm -f src/main/assets/core.db && sqlite3 src/main/assets/core.db < src/main/sql/core.sql
-- Tables and columns are the ones the code reads and writes; the only rows are the settings main
-- reads at start and the home-menu functions. Systems and their per-system rows (groups, channels,
-- lines, users, ...) are added by the app.

-- settings (mdlsql._initread/_initwrite): InitText = key, InitVal = value
CREATE TABLE InitTable (IdRecord INTEGER PRIMARY KEY, InitText TEXT, InitVal TEXT);
INSERT INTO InitTable (IdRecord, InitText, InitVal) VALUES
 (1, 'GetPassword', '0'),
 (2, 'UseFingerprint', '0'),
 (3, 'AdvancedMode', '0'),
 (4, 'Password', ''),
 (5, 'Tutorial', '1');

-- systems (setupcentrale writes the connection columns WHERE IdCentrale = the system in use;
-- listaimpianti keeps the firmware major/minor in Versione/Versione2 and the home tiles in
-- MenuFunctions as a list of function ids, e.g. '1,2,3,255')
CREATE TABLE TbCentrali (IdCentrale INTEGER PRIMARY KEY, Nome TEXT, Codice TEXT, Hostname TEXT,
 Porta INTEGER, ReqId TEXT, CloudON INTEGER, Notifica INTEGER, CheckPassword TEXT, PushSuffix TEXT,
 Versione TEXT, Versione2 TEXT, MenuFunctions TEXT);

-- home-menu functions: IdRecord = starter._function_* id, read by clsmenuitem (IT, IconaOff, IconaOn).
-- Enable = 0 for the functions infoactivity cannot open (communicator 7, numbers 9, test 10); the
-- enabled ones are a new system's default tiles (listaimpianti) and the choices of setupmenu.
-- Ids 16, 20 and 21 are the rows main._updatedatabasestructure adds to older databases; with them
-- present it adds nothing (its checks look at MAX(IdRecord)).
CREATE TABLE MenuFunction (IdRecord INTEGER PRIMARY KEY, IconaOff TEXT, IconaOn TEXT, Enable INTEGER,
 IT TEXT, EN TEXT, FR TEXT, DescIT TEXT, DescEN TEXT);
INSERT INTO MenuFunction (IdRecord, IconaOff, IconaOn, Enable, IT, EN, FR, DescIT, DescEN) VALUES
 (1, 'baseline_security_black_48.png', 'baseline_security_black_48.png', 1, 'Gruppi', 'Groups', 'Groupes', 'Attivazione e disattivazione dei gruppi', 'Arm and disarm groups'),
 (2, 'icons8-toolbox-96.png', 'icons8-toolbox-96.png', 1, 'Test rilevatori', 'Detector test', 'Test détecteurs', 'Test dei rilevatori', 'Detector test'),
 (3, 'sensor_disable_96.png', 'sensor_disable_96.png', 1, 'Esclusione rilevatori', 'Detector exclusion', 'Exclusion détecteurs', 'Esclusione e ripristino dei rilevatori', 'Exclude and restore detectors'),
 (4, 'light_on.png', 'light_on.png', 1, 'Comandi', 'Outputs', 'Sorties', 'Comandi delle uscite', 'Output commands'),
 (5, 'menu_memoria.png', 'menu_memoria.png', 1, 'Memoria storica', 'Event log', 'Mémoire des événements', 'Memoria degli eventi', 'Event memory'),
 (6, 'menu_tacitazione.png', 'menu_tacitazione.png', 1, 'Tacitazione allarme', 'Silence alarm', 'Arrêter alarme', 'Tacitazione dell''allarme in corso', 'Silence the alarm'),
 (7, 'menu_comunicatore.png', 'menu_comunicatore.png', 0, 'Comunicatore', 'Communicator', 'Transmetteur', 'Stato del comunicatore', 'Communicator state'),
 (8, 'menu_codici.png', 'menu_codici.png', 1, 'Codici utente', 'User codes', 'Codes utilisateur', 'Gestione dei codici utente', 'User code management'),
 (9, 'menu_numeri.png', 'menu_numeri.png', 0, 'Numeri telefonici', 'Phone numbers', 'Numéros de téléphone', 'Numeri telefonici', 'Phone numbers'),
 (10, 'menu_test.png', 'menu_test.png', 0, 'Test', 'Test', 'Test', 'Test del sistema', 'System test'),
 (11, 'iconeclima.png', 'iconeclima.png', 1, 'Clima', 'Climate', 'Climat', 'Gestione del clima', 'Climate control'),
 (12, 'menu_irrigazione.png', 'menu_irrigazione.png', 1, 'Irrigazione', 'Irrigation', 'Arrosage', 'Gestione dell''irrigazione', 'Irrigation control'),
 (13, 'menu_automazioni.png', 'menu_automazioni.png', 1, 'Automazioni', 'Automations', 'Automatisations', 'Comando delle automazioni', 'Automation commands'),
 (14, 'quick_on.png', 'quick_on.png', 1, 'Attivazione rapida', 'Quick arm', ' ', 'Attivazione totale rapida del sistema', 'Quick system arming operation'),
 (15, 'quick_off.png', 'quick_off.png', 1, 'Disattivazione rapida', 'Quick disarm', ' ', 'Disattivazione totale rapida del sistema', 'Quick system disarming operation'),
 (16, 'scenario_256.png', 'scenario_256.png', 1, 'Scenari', 'Scenarios', ' ', 'Attivazione scenari', 'Scenarios activation'),
 (20, 'icons8-camera-96.png', 'icons8-camera-96.png', 1, 'Snapshot', 'Snapshot', ' ', 'Visualizza snapshot', 'View snapshot'),
 (21, 'icons8-voltage-yellow-96.png', 'icons8-voltage-yellow-96.png', 1, 'Consumi', 'Power consumption', ' ', 'Controllo consumi', 'Power consumption');

-- groups of a system (gruppi: bit i of the state mask = row i)
CREATE TABLE Settori (IdCentrale INTEGER, IdSettore INTEGER, NomeSettore TEXT, Flags INTEGER,
 OutTemplate INTEGER, Visibile INTEGER, PRIMARY KEY (IdCentrale, IdSettore));

-- radio channels (Sn = channel number)
CREATE TABLE Canali (IdCentrale INTEGER, Sn INTEGER, Nome TEXT, Nome_c1 TEXT, Nome_c2 TEXT,
 Indirizzo INTEGER, Dispositivo INTEGER, Gruppi INTEGER, Visibile INTEGER, PRIMARY KEY (IdCentrale, Sn));

-- wired lines / I/O (Identificativo = modulocomponente._setidcomponente of the line)
CREATE TABLE Porte (IdCentrale INTEGER, Identificativo INTEGER, Nome TEXT, Tipo INTEGER,
 Attivazione INTEGER, Gruppi INTEGER, Visibile INTEGER, PRIMARY KEY (IdCentrale, Identificativo));

-- the tables main._updatedatabasestructure creates when absent, with its columns in its order
CREATE TABLE OutputsOnOff ([IdRecord] INTEGER PRIMARY KEY, [IdCentrale] INTEGER, [Nome] TEXT, [Uscita] INTEGER,
 [Visibile] INTEGER);
CREATE TABLE Clima ([IdRecord] INTEGER PRIMARY KEY, [IdTermostato] INTEGER, [IdCentrale] INTEGER, [Nome] TEXT,
 [Visibile] INTEGER);
CREATE TABLE Automazioni ([IdRecord] INTEGER PRIMARY KEY, [IdAutomazione] INTEGER, [IdCentrale] INTEGER,
 [Nome] TEXT, [Visibile] INTEGER);
CREATE TABLE Utenti ([IdRecord] INTEGER PRIMARY KEY, [IdUtente] INTEGER, [IdCentrale] INTEGER, [Nome] TEXT,
 [Codice] INTEGER, [Abilitazioni] INTEGER, [Flags] INTEGER, [Gruppi] INTEGER, [Gruppi_p1] INTEGER,
 [Gruppi_p2] INTEGER, [Attivo_da] INTEGER, [Attivo_a] INTEGER, [Giorni_blocco] INTEGER,
 [Giorni_permesso] INTEGER, [Out_template] INTEGER, [Access0] INTEGER, [Access1] INTEGER, [Access2] INTEGER,
 [Reactivation_time] INTEGER, [Virtual_user] INTEGER, [Visibile] INTEGER);
CREATE TABLE Irrigazione ([IdRecord] INTEGER PRIMARY KEY, [IdIrrigazione] INTEGER, [IdCentrale] INTEGER,
 [Nome] TEXT, [Visibile] INTEGER);
CREATE TABLE Scenari ([IdRecord] INTEGER PRIMARY KEY, [IdScenario] INTEGER, [IdCentrale] INTEGER, [Nome] TEXT,
 [Visibile] INTEGER);
